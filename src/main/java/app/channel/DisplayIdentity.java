package app.channel;

import android.util.DisplayMetrics;

public final class DisplayIdentity {

    // Shared counter; each instance takes the next value as its id.
    public static int nextId = Integer.MIN_VALUE;

    public final DisplayMetrics displayMetrics;

    public final int id;

    /**
     * The first instance gets Integer.MIN_VALUE (-2147483648), the second -2147483647, and so on.
     */
    public DisplayIdentity(DisplayMetrics metrics) {
        this.displayMetrics = metrics;
        int current = nextId;
        nextId = current + 1;
        this.id = current;
    }
}
