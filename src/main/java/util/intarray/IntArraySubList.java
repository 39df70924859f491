/*
 * A fixed-size List<Integer> view over the range values[from, to) of a shared int array, without
 * boxing storage. Indexes passed in and returned are relative to from, while the array is read and
 * written at absolute positions. set writes through to the array. subList makes a narrower view
 * over the same array, and searches go through IntSearch over the absolute range.
 */
package util.intarray;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import app.core2.Checks;
import app.core2.IntSearch;

@SuppressWarnings("serial")
public final class IntArraySubList extends AbstractList<Integer> implements RandomAccess, Serializable {

    public final int[] values;
    public final int from;
    public final int to;

    /**
     * The array is shared, not copied, and the bounds are taken as given.
     */
    public IntArraySubList(int from, int to, final int[] values) {
        this.values = values;
        this.from = from;
        this.to = to;
    }

    public final boolean contains(final Object o) {
        int from = this.from;
        int to = this.to;
        // Non-Integer arguments, including null, are never contained.
        return o instanceof Integer && IntSearch.indexOf(this.values, (Integer) o, from, to) != -1;
    }

    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // The fast path compares the two backing ranges elementwise. Other lists fall back to
        // AbstractList.equals.
        if (o instanceof IntArraySubList) {
            IntArraySubList intArraySubList = (IntArraySubList) o;
            int size = this.size();
            if (intArraySubList.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (this.values[this.from + i]
                    != intArraySubList.values[intArraySubList.from + i]) {
                    return false;
                }
            }
            return true;
        }
        return super.equals(o);
    }

    public final Integer get(final int i) {
        Checks.checkIndex(i, this.size());
        // The relative index is checked against size() and then shifted by from.
        return this.values[this.from + i];
    }

    public final int hashCode() {
        int h = 1;
        // Same formula as List.hashCode over the range, so the result matches any equal List of
        // Integers.
        for (int i = this.from; i < this.to; i++) {
            h = 31 * h + this.values[i];
        }
        return h;
    }

    public final int indexOf(Object o) {
        if (o instanceof Integer) {
            final int from = this.from;
            final int to = this.to;
            int i = IntSearch.indexOf(this.values, (Integer) o, from, to);
            if (i >= 0) {
                // IntSearch returns an absolute position. Example: with from = 2, a match at
                // values[5] is reported as 3.
                return i - from;
            }
        }
        return -1;
    }

    public final boolean isEmpty() {
        return false;
    }

    public final int lastIndexOf(final Object o) {
        int i = -1;
        if (o instanceof Integer) {
            final int from = this.from;
            int i2 = -1;
            // The scan runs backward from to - 1, with i2 as a step of -1, so the last match in
            // the range is found first.
            for (int i3 = this.to - 1; i3 >= from; i3 += i2) {
                if (this.values[i3] == (Integer) o) {
                    i = i3;
                    break;
                }
                i2 = -1;
            }
            if (i >= 0) {
                return i - from;
            }
        }
        return -1;
    }

    public final Integer set(final int i, final Integer integer) {
        Checks.checkIndex(i, this.size());
        int[] values = this.values;
        final int n = i + this.from;
        final int value = values[n];
        // Unboxing a null Integer throws NullPointerException before the array changes. The old
        // value is returned boxed.
        values[n] = (int) integer;
        return value;
    }

    public final int size() {
        return this.to - this.from;
    }

    public final List<Integer> subList(final int n, final int n2) {
        // Bounds are relative to this view. Example: with from = 2, subList(1, 3) covers values[3,
        // 5).
        Checks.checkRange(n, n2, this.size());
        if (n == n2) {
            // An empty range yields the shared immutable empty list, not a view.
            return Collections.EMPTY_LIST;
        }
        final int from = this.from;
        return new IntArraySubList(from + n, from + n2, this.values);
    }

    public final String toString() {
        // Reserves five characters per element as a size estimate, and reads values[from] directly
        // for the first element.
        StringBuilder sb = new StringBuilder(5 * this.size());
        sb.append('[').append(values[from]);
        for (int i = from + 1; i < to; i++) {
            sb.append(", ").append(values[i]);
        }
        sb.append(']');
        return sb.toString();
    }
}
