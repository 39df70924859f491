package app.core2;

/**
 * Preconditions: check fails on a null reference, checkState on a false condition, and rethrow
 * passes a checked exception on unchecked.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T check(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void rethrow(Throwable throwable) {
        throw new RuntimeException(throwable);
    }
}
