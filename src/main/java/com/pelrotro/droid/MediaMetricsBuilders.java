/*
 * Static pass-through helpers around the android.media.metrics builders. The create methods return
 * a new PlaybackMetrics, TrackChangeEvent or NetworkEvent builder, and each setter forwards one
 * value to the builder it is given. These builder classes exist only from Android API level 31, so
 * calls must be made on such platforms.
 */
package com.pelrotro.droid;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

/** android.media.metrics builder 呼叫的靜態輔助方法。 */
public abstract class MediaMetricsBuilders {
    // --- PlaybackMetrics.Builder
    public static PlaybackMetrics.Builder createPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    /**
     * Setters that return void drop the builder's return value; the builder passed in is changed
     * in place, so callers keep using their own reference.
     */
    public static void setDrmType(PlaybackMetrics.Builder b, int drmType) {
        b.setDrmType(drmType);
    }

    /**
     * setPlayerName and setPlayerVersion return the builder so the calls can be chained, and both
     * write fixed strings rather than parameters.
     */
    public static PlaybackMetrics.Builder setPlayerName(PlaybackMetrics.Builder b) {
        return b.setPlayerName("AndroidXMedia3");
    }

    public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder b) {
        return b.setPlayerVersion("1.9.2");
    }

    // --- TrackChangeEvent.Builder
    public static TrackChangeEvent.Builder createTrackChangeEventBuilder(int type) {
        // The track type is fixed when the builder is created, and no helper here changes it
        // afterwards.
        return new TrackChangeEvent.Builder(type);
    }

    public static void setLanguageRegion(TrackChangeEvent.Builder b, String region) {
        b.setLanguageRegion(region);
    }

    public static void setChannelCount(TrackChangeEvent.Builder b, int count) {
        b.setChannelCount(count);
    }

    public static void setCodecName(TrackChangeEvent.Builder b, String codec) {
        b.setCodecName(codec);
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder b, String mime) {
        b.setSampleMimeType(mime);
    }

    public static void setWidth(TrackChangeEvent.Builder b, int width) {
        b.setWidth(width);
    }

    public static void setHeight(TrackChangeEvent.Builder b, int height) {
        b.setHeight(height);
    }

    /**
     * setTrackStateOn and setTrackStateOff stand in for a boolean parameter, each writing one of
     * the two TrackChangeEvent state constants.
     */
    public static void setTrackStateOn(TrackChangeEvent.Builder b) {
        b.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    public static void setTrackStateOff(TrackChangeEvent.Builder b) {
        b.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    }

    public static void setBitrate(TrackChangeEvent.Builder b, int bps) {
        b.setBitrate(bps);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder b, String mime) {
        b.setContainerMimeType(mime);
    }

    public static void setTrackChangeReason(TrackChangeEvent.Builder b, int reason) {
        b.setTrackChangeReason(reason);
    }

    public static void setVideoFrameRate(TrackChangeEvent.Builder b, float fps) {
        b.setVideoFrameRate(fps);
    }

    // --- NetworkEvent.Builder
    public static NetworkEvent.Builder createNetworkEventBuilder() {
        // The network event builder is returned bare; no helper here sets any of its fields.
        return new NetworkEvent.Builder();
    }
}
