/*
 * Lists four over-scroll modes, each with an integer value from 0 to 3 that follows declaration
 * order, UNKNOWN taking 3.
 */
package app.webview;

public enum OverScrollMode {
    ALWAYS(0),
    IF_CONTENT_SCROLLS(1),
    NEVER(2),
    UNKNOWN(3);

    public static final com.google.android.gms.measurement.internal.FreeformModeStreamHandler BY_VALUE = new com.google.android.gms.measurement.internal.FreeformModeStreamHandler(16);
    public final int value;

    OverScrollMode(int value) {
        this.value = value;
    }
}
