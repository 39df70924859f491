/*
 * Immutable clip rectangle option given by x, y, width and height. It is compared and hashed by
 * value over all four fields, so equal rectangles match in hash-based collections.
 */
package app.option;

import hash.Hashing;

public final class ClipOption implements Option {

    public final int x;

    public final int y;

    public final int width;

    public final int height;

    public ClipOption(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipOption)) {
            return false;
        }
        ClipOption clipOption = (ClipOption) obj;
        if (this.x != clipOption.x) {
            return false;
        }
        if (this.y != clipOption.y) {
            return false;
        }
        if (this.width != clipOption.width) {
            return false;
        }
        return this.height == clipOption.height;
    }

    @Override
    public final int hashCode() {
        // The hash starts from x times 31, folds in y and then width through Hashing.accumulate
        // with 31, and adds height's hash last, so every field checked in equals feeds in.
        int hashCode = Integer.hashCode(this.x) * 31;
        int i = this.y;
        return Integer.hashCode(this.height) + Hashing.accumulate(this.width, Hashing.accumulate(i, hashCode, 31), 31);
    }

    @Override
    public final String toString() {
        return "ClipOption(x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + ")";
    }
}
