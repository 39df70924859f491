package com.google.android.gms.internal.measurement;

import android.util.Log;

/**
 * Small string helpers: i joins a prefix and a number, t finishes a log line and writes it.
 */
public final class m5_2 {
    private m5_2() {
    }

    public static String i(int number, String prefix) {
        return prefix + number;
    }

    public static void t(StringBuilder builder, String tail, String tag) {
        builder.append(tail);
        Log.e(tag, builder.toString());
    }
}
