/*
 * Stateless value type: every LoggingOptions equals every other one, hashCode returns one constant
 * to stay consistent with equals, and toString returns a fixed string.
 */
package app.core2;

public final class LoggingOptions {
    // instances carry no state, so any two are equal
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (o instanceof LoggingOptions) {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return -228219804;
    }

    @Override
    public final String toString() {
        return "MLKitLoggingOptions{libraryName=common, enableFirelog=true, firelogEventType=1}";
    }
}
