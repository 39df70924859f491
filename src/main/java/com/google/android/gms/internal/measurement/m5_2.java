package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.hardware.input.InputManager;
import android.util.Log;
import android.view.InputDevice;

/**
 * Small string helpers: i joins a prefix and a number, t finishes a log line and writes it.
 * b tells whether the smart pen is connected.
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

    /**
     * Whether the smart pen is connected: an input device named VB-PEN-010, the name under which
     * MainActivity knows the pen's keys.
     */
    public static boolean b(Context context) {
        InputManager inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        for (int id : inputManager.getInputDeviceIds()) {
            InputDevice device = inputManager.getInputDevice(id);
            if (device != null && "VB-PEN-010".equals(device.getName())) {
                return true;
            }
        }
        return false;
    }

    public static int y(String action) {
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

    public static int z(String status) {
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
