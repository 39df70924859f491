package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.hardware.input.InputManager;
import android.util.Log;
import android.view.InputDevice;

/**
 * Small string helpers: numbered joins a prefix and a number, logError finishes a log line and
 * writes it. isSmartPenConnected tells whether the smart pen is connected; castActionCode and
 * castStatusCode give the codes of a cast request's action and status.
 */
public final class AppHelpers {
    private AppHelpers() {
    }

    public static String numbered(int number, String prefix) {
        return prefix + number;
    }

    public static void logError(StringBuilder builder, String tail, String tag) {
        builder.append(tail);
        Log.e(tag, builder.toString());
    }

    /**
     * Whether the smart pen is connected: an input device named VB-PEN-010, the name under which
     * MainActivity knows the pen's keys.
     */
    public static boolean isSmartPenConnected(Context context) {
        InputManager inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        for (int id : inputManager.getInputDeviceIds()) {
            InputDevice device = inputManager.getInputDevice(id);
            if (device != null && "VB-PEN-010".equals(device.getName())) {
                return true;
            }
        }
        return false;
    }

    public static int castActionCode(String action) {
        switch (action) {
            case "play":
                return 1;
            case "pause":
                return 2;
            case "stop":
                return 3;
            case "join":
                return 4;
            default:
                throw new IllegalArgumentException("No cast action " + action);
        }
    }

    public static int castStatusCode(String status) {
        switch (status) {
            case "open":
                return 1;
            case "play":
                return 2;
            case "stop":
                return 3;
            default:
                throw new IllegalArgumentException("No cast status " + status);
        }
    }
}
