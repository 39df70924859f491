/*
 * Sets up orientation tracking for a Camera2 feature. The constructor reads the sensor mounting
 * angle and lens facing from the camera characteristics stored in the wrapped object's y field. It
 * passes them to a CameraRotation helper and attaches to that helper a receiver registered for
 * configuration-change broadcasts. The capture-request hook leaves the builder untouched.
 */
package app.camera;

import android.app.Activity;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import androidx.appcompat.app.b0_2;

import com.google.android.gms.internal.mlkit_vision_digital_ink.ScreenshotJpegListener;
import com.google.android.gms.measurement.internal.h2_2;

import app.feature.CameraFeature;

public final class Camera2Setup extends CameraFeature {
    public Integer sensorOrientation = 0;

    public int pendingOrientation;

    public final CameraRotation orientationHelper;

    public Camera2Setup(
            final ScreenshotJpegListener c,
            final Activity context,
            final h2_2 listener) {
        super(c);
        final CameraCharacteristics chars = (CameraCharacteristics) c.y;
        sensorOrientation = chars.get(CameraCharacteristics.SENSOR_ORIENTATION);
        final Integer facing = chars.get(CameraCharacteristics.LENS_FACING);

        // The front-facing flag changes which base angles CameraRotation picks for preview and
        // JPEG output, so it must match the actual lens.
        orientationHelper =
                new CameraRotation(
                        context,
                        listener,
                        facing == CameraCharacteristics.LENS_FACING_FRONT,
                        sensorOrientation);
        if (orientationHelper.orientationReceiver != null) {
            return;
        }
        // follow configuration changes and apply the current state right away
        orientationHelper.orientationReceiver =
                new b0_2(7, orientationHelper);
        context.registerReceiver(
                orientationHelper.orientationReceiver, CameraRotation.CONFIG_CHANGED_FILTER);
        orientationHelper.orientationReceiver.onReceive(context, null);
    }

    @Override
    public final void updateBuilder(final CaptureRequest.Builder builder) {

    }
}
