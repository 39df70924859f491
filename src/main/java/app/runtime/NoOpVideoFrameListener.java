package app.runtime;

import android.media.MediaFormat;

/**
 * Ignores every frame-about-to-be-rendered notification.
 */
public final class NoOpVideoFrameListener implements VideoFrameMetadataListener {
    @Override // app.runtime.VideoFrameMetadataListener
    public final void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, androidx.media3.common.b_2 format, MediaFormat mediaFormat) {
    }
}
