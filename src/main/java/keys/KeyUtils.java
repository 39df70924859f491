package keys;

/**
 * Builds the key names sent to Dart.
 */
public final class KeyUtils {
    private KeyUtils() {
    }

    /** The key name followed by the suffix (a null name reads "null", as in concatenation). */
    public static String append(String name, String suffix) {
        return name + suffix;
    }
}
