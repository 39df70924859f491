package screencast;

import android.content.Intent;
import android.media.projection.MediaProjection;

import org.webrtc.ScreenCapturerAndroid;

/**
 * Passes the projection permission result and stop callback unchanged to WebRTC's screen capturer.
 */
public final class CastScreenCapturer extends ScreenCapturerAndroid {
    public CastScreenCapturer(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        super(mediaProjectionPermissionResultData, mediaProjectionCallback);
    }
}
