/*
 * An immutable value object that wraps one boolean setting. Equality and hashing both depend only
 * on enabled, so two flags with the same value are interchangeable as map keys.
 */
package app.model;

import java.util.Arrays;

/** A configuration setting flag. */
public final class Flag {
    public final boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof Flag)) {
            return false;
        } else {
            Flag flag = (Flag) obj;
            return enabled == flag.enabled;
        }
    }

    @Override
    public final int hashCode() {
        // A fixed false goes into the hash next to enabled, so equal flags hash alike: true always
        // gives hashCode of [false, true].
        return Arrays.hashCode(new Object[] {false, enabled});
    }
}
