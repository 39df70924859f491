/*
 * Immutable option naming which axes to flip, compared and hashed on both flags.
 */
package app.option;

public final class FlipOption implements Option {
    public final boolean horizontal;
    public final boolean vertical;

    /**
     * Bit 1 of defaultsMask forces horizontal to false, and vertical is true unless bit 2 is set.
     * Mask 0 with true gives (true, true), mask 3 gives (false, false), and mask 1 with true gives
     * (false, true).
     */
    public FlipOption(int defaultsMask, boolean horizontal) {
        this((defaultsMask & 1) != 0 ? false : horizontal, (defaultsMask & 2) == 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlipOption)) {
            return false;
        }
        FlipOption flipOption = (FlipOption) obj;
        if (this.horizontal != flipOption.horizontal) {
            return false;
        }
        return this.vertical == flipOption.vertical;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.vertical) + (Boolean.hashCode(this.horizontal) * 31);
    }

    @Override
    public final String toString() {
        return "FlipOption(horizontal=" + this.horizontal + ", vertical=" + this.vertical + ")";
    }

    public FlipOption(boolean horizontal, boolean vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
}
