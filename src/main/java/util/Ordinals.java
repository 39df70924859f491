package util;

/**
 * The position of a cast request's action code among play, pause, stop and join (codes 1 to 4).
 */
public final class Ordinals {
    private Ordinals() {
    }

    public static int ordinal(int action) {
        return action - 1;
    }
}
