/*
 * Read-only collection base whose subclasses produce their elements by writing them into an array
 * through fillArray. They may also expose a slice of a backing array through getBackingArray,
 * getOffset and getEnd. Every mutator throws UnsupportedOperationException. toArray sizes or
 * allocates the target array and then calls fillArray. A subclass that returns a non-null backing
 * array must override getOffset and getEnd, because the defaults throw.
 */
package app.core2;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ArrayViewCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY = new Object[0];

    /**
     * Must write size() elements starting at index 0 of the given array; toArray ignores the
     * returned int.
     */
    public abstract int fillArray(Object[] array);

    /**
     * Null means there is no backing array, so toArray allocates a new array and fills it through
     * fillArray.
     */
    public Object[] getBackingArray() {
        return null;
    }

    public int getOffset() {
        throw new UnsupportedOperationException();
    }

    public int getEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Spliterator spliterator() {
        // NONNULL means elements must never be null. The factory adds SIZED and SUBSIZED.
        return Spliterators.spliterator(this, Spliterator.ORDERED | Spliterator.NONNULL | Spliterator.IMMUTABLE);
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        // Passing the shared zero-length EMPTY array makes toArray allocate a fresh Object[] of
        // exactly size() elements.
        return toArray(EMPTY);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        int size = size();
        int length = array.length;
        // Example: with size 3 and a zero-length argument, a new array of length 3 with the
        // argument's runtime type is made and filled. With a length-5 argument, slot 3 is set to
        // null and the caller's array is filled in place.
        if (length < size) {
            Object[] backingArray = getBackingArray();
            if (backingArray != null) {
                // Passing array.getClass() keeps the caller's component type; the slice from
                // getOffset to getEnd is returned directly, without calling fillArray.
                return Arrays.copyOfRange(backingArray, getOffset(), getEnd(), array.getClass());
            }
            // start from an empty array of the same runtime type
            if (length != 0) {
                array = Arrays.copyOf(array, 0);
            }
            array = Arrays.copyOf(array, size);
        } else if (length > size) {
            array[size] = null;
        }
        fillArray(array);
        return array;
    }
}
