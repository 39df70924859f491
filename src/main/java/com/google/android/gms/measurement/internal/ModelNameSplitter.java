package com.google.android.gms.measurement.internal;

/**
 * Kind 11 splits a panel model name such as "IFP7550-3": series ("IFP"), sizeDigits, the two size
 * digits ("75"), afterSize, what follows them ("50-3"), and afterSeries, everything after the
 * series ("7550-3").
 * A part the name is too short for is empty.
 * Kind 12 is the screen capture's logger handle (ScreenCaptureHelper.logger): the capture only
 * touches it, so it has no methods of its own.
 */
public final class ModelNameSplitter {
    public final int kind;

    public ModelNameSplitter(int kind) {
        this.kind = kind;
    }

    private static String part(String name, int start, int end) {
        if (name.length() <= start) {
            return "";
        }
        return name.substring(start, Math.min(end, name.length()));
    }

    public String series(String name) {
        return part(name, 0, 3);
    }

    public String sizeDigits(String name) {
        return part(name, 3, 5);
    }

    public String afterSize(String name) {
        return part(name, 5, name.length());
    }

    public String afterSeries(String name) {
        return part(name, 3, name.length());
    }
}
