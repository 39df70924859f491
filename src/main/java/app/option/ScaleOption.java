/*
 * Immutable resize option with a target width and height plus the keepRatio and keepWidthFirst
 * flags. Equality and hashing cover all four values, so any difference in size or in either flag
 * gives a distinct option.
 */
package app.option;

import hash.Hashing;

public final class ScaleOption implements Option {

    public final int width;

    public final int height;

    public final boolean keepRatio;

    public final boolean keepWidthFirst;

    public ScaleOption(int width, int height, boolean keepRatio, boolean keepWidthFirst) {
        this.width = width;
        this.height = height;
        this.keepRatio = keepRatio;
        this.keepWidthFirst = keepWidthFirst;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScaleOption)) {
            return false;
        }
        ScaleOption scaleOption = (ScaleOption) obj;
        if (this.width != scaleOption.width) {
            return false;
        }
        if (this.height != scaleOption.height) {
            return false;
        }
        if (this.keepRatio != scaleOption.keepRatio) {
            return false;
        }
        return this.keepWidthFirst == scaleOption.keepWidthFirst;
    }

    @Override
    public final int hashCode() {
        // The hash is width times 31, with height folded in by Hashing.accumulate. That is then
        // multiplied by 31 and keepRatio's hash added, then multiplied by 31 again and
        // keepWidthFirst's hash added.
        return Boolean.hashCode(this.keepWidthFirst)
                + ((Boolean.hashCode(this.keepRatio)
                                + Hashing.accumulate(this.height, Integer.hashCode(this.width) * 31, 31))
                        * 31);
    }

    @Override
    public final String toString() {
        return "ScaleOption(width="
                + this.width
                + ", height="
                + this.height
                + ", keepRatio="
                + this.keepRatio
                + ", keepWidthFirst="
                + this.keepWidthFirst
                + ")";
    }
}
