/*
 * Two system UI overlay kinds, each paired with a string name.
 */
package app.channel;

public enum SystemUiOverlayType {

    TOP_OVERLAYS("SystemUiOverlay.top"),

    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    public final String overlayName;

    SystemUiOverlayType(String s) {
        overlayName = s;
    }

}
