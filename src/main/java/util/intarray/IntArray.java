/*
 * An immutable-reference wrapper around an int array with value equality, a List-style hash and a
 * bracketed string form. The array is stored as given, not copied, so later writes to it show
 * through.
 */
package util.intarray;

import java.io.Serializable;

import app.core2.Checks;

@SuppressWarnings("serial")
public final class IntArray implements Serializable {

    /**
     * One shared zero-length instance.
     */
    public static final IntArray EMPTY = new IntArray(new int[0]);

    public final int[] values;
    public final int size;

    public IntArray(int[] values) {
        this.size = values.length;
        this.values = values;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof IntArray) {
            IntArray other = (IntArray) obj;
            int otherSize = other.size;
            int size = this.size;
            if (size == otherSize) {
                // Checks.checkIndex is called on each index against both sizes before the element
                // is read.
                for (int i = 0; i < size; i++) {
                    Checks.checkIndex(i, size);
                    int value = this.values[i];
                    Checks.checkIndex(i, otherSize);
                    if (value != other.values[i]) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        int result = 1;
        for (int element : this.values) {
            // This is the List.hashCode formula, so an IntArraySubList over the same values hashes
            // alike. Example: [1, 2] gives 31 × 32 + 2 = 994.
            result = (31 * result) + element;
        }
        return result;
    }

    public String toString() {
        if (this.size == 0) return "[]";
        // Reserves five characters per element as a size estimate. Example output: "[1, 2]".
        StringBuilder sb = new StringBuilder(5 * this.size);
        sb.append('[').append(this.values[0]);
        for (int i = 1; i < this.size; i++)
            sb.append(", ").append(this.values[i]);
        sb.append(']');
        return sb.toString();
    }
}
