// WebRTC stand-in (a native library that cannot run here): the screen capturer over a media
// projection. It keeps the projection permission result and the projection callback (the system
// calls its onStop when the projection ends), and reports start and stop to its observer.
package org.webrtc;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid {
    public final Intent mediaProjectionPermissionResultData;
    public final MediaProjection.Callback mediaProjectionCallback;
    public CapturerObserver capturerObserver;
    public boolean capturing;
    public boolean disposed;
    public int width;
    public int height;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        this.capturerObserver = capturerObserver;
    }

    public void startCapture(int width, int height, int ignoredFramerate) {
        this.width = width;
        this.height = height;
        capturing = true;
        capturerObserver.onCapturerStarted(true);
    }

    public void stopCapture() {
        if (capturing) {
            capturing = false;
            capturerObserver.onCapturerStopped();
        }
    }

    public void dispose() {
        disposed = true;
    }

    public boolean isScreencast() {
        return true;
    }
}
