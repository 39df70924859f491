/*
 * Immutable rotation option holding one angle. Two instances are equal exactly when their angles
 * match, and the hash is the angle's integer hash, so equal options hash alike.
 */
package app.option;

public final class RotateOption implements Option {

    public final int angle;

    public RotateOption(int angle) {
        this.angle = angle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RotateOption)) {
            return false;
        }
        return this.angle == ((RotateOption) obj).angle;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.angle);
    }

    @Override
    public final String toString() {
        return "RotateOption(angle=" + this.angle + ")";
    }
}
