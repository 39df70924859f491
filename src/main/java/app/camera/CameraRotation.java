/*
 * Turns the display rotation, the device orientation, the sensor mounting angle and the lens
 * facing into rotation degrees for preview and JPEG output. getDeviceOrientation folds the display
 * state into a code from 1 to 4. Both rotation methods take that code, or a nonzero one from the
 * caller, and map it through EnumOrdinals.ordinal to one of four base angles. They then combine
 * that angle with sensorOrientation modulo 360.
 */
package app.camera;

import android.app.Activity;
import android.content.IntentFilter;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.app.b0_2;

import com.google.android.gms.measurement.internal.h2_2;

import app.enums.EnumOrdinals;

public final class CameraRotation {
    public static final IntentFilter CONFIG_CHANGED_FILTER =
            new IntentFilter("android.intent.action.CONFIGURATION_CHANGED");
    public final Activity activity;
    public final h2_2 listener;
    public b0_2 orientationReceiver;
    public int orientation;
    public final int sensorOrientation;
    public final boolean isFront;

    public CameraRotation(
            final Activity activity,
            final h2_2 listener,
            final boolean isFront,
            final int sensorOrientation) {
        this.activity = activity;
        this.listener = listener;
        this.isFront = isFront;
        this.sensorOrientation = sensorOrientation;
    }

    // 1 and 2 are the two portrait rotations, 3 and 4 the two landscape ones
    public final int getDeviceOrientation() {
        final Activity activity = this.activity;
        final Display display =
                ((WindowManager) activity.getSystemService("window")).getDefaultDisplay();
        final int rotation = display.getRotation();
        final int config = activity.getResources().getConfiguration().orientation;

        // Config 2 is Configuration.ORIENTATION_LANDSCAPE and 1 is ORIENTATION_PORTRAIT. Rotation
        // 0 or 1 picks the first code of the pair and 2 or 3 the second, while an undefined
        // configuration yields 1.
        switch (config) {
            case 2:
                return rotation == 0 || rotation == 1
                        ? 3
                        : 4;
            case 1:
                return rotation == 0 || rotation == 1
                        ? 1
                        : 2;
            default:
                return 1;
        }
    }

    public final int getPreviewRotation(int orientation) {
        orientation = EnumOrdinals.ordinal(orientation == 0 ? getDeviceOrientation() : orientation);

        int output = 0;
        switch (orientation) {
            case 0:
                output = 90;
                break;
            case 1:
                output = 270;
                break;
            case 2:
                output = isFront ? 180 : 0;
                break;
            case 3:
                output = isFront ? 0 : 180;
                break;
        }
        // Adding 270 subtracts 90 modulo 360. For example, a back lens with sensorOrientation 90
        // gives (90 + 90 + 270) % 360 = 90 in case 0 and (0 + 90 + 270) % 360 = 0 in case 2.
        return (output + sensorOrientation + 270) % 360;
    }

    public final int getJpegRotation(int orientation) {
        orientation = EnumOrdinals.ordinal(orientation == 0 ? getDeviceOrientation() : orientation);

        int output = 0;
        switch (orientation) {
            default:
            case 0:
                output = 0;
                break;
            case 1:
                output = 180;
                break;
            case 2:
                output = 270;
                break;
            case 3:
                output = 90;
                break;
        }
        // A front lens negates the base angle, and adding 360 keeps the sum non-negative for
        // Java's %. For example, a front lens in case 3 with sensorOrientation 270 gives (-90 +
        // 270 + 360) % 360 = 180.
        int value = isFront ? -1 * output : output;
        return (value + sensorOrientation + 360) % 360;
    }
}
