/*
 * Lists three mixed-content modes, each with an integer value from 0 to 2 that follows declaration
 * order.
 */
package app.webview;

public enum MixedContentMode {
    ALWAYS_ALLOW(0),
    COMPATIBILITY_MODE(1),
    NEVER_ALLOW(2);

    public static final com.google.android.gms.measurement.internal.KindMarker BY_VALUE = new com.google.android.gms.measurement.internal.KindMarker(16);
    public final int value;

    MixedContentMode(int value) {
        this.value = value;
    }
}
