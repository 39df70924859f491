package com.google.android.gms.measurement.internal;

/**
 * Kind 11 splits a panel model name such as "IFP7550-3": k is the series ("IFP"), i the two size
 * digits ("75"), f what follows them ("50-3"), and b everything after the series ("7550-3").
 * A part the name is too short for is empty.
 * Kind 12 is the screen capture's logger handle (ScreenCaptureHelper.logger): the capture only
 * touches it, so it has no methods of its own.
 */
public final class s_2 {
    public final int kind;

    public s_2(int kind) {
        this.kind = kind;
    }

    private static String part(String name, int start, int end) {
        if (name.length() <= start) {
            return "";
        }
        return name.substring(start, Math.min(end, name.length()));
    }

    public String k(String name) {
        return part(name, 0, 3);
    }

    public String i(String name) {
        return part(name, 3, 5);
    }

    public String f(String name) {
        return part(name, 5, name.length());
    }

    public String b(String name) {
        return part(name, 3, name.length());
    }
}
