// WebRTC stand-in (a native library that cannot run here): a video track over a source.
package org.webrtc;

public class VideoTrack {
    public final String id;
    public final VideoSource source;
    public boolean enabled;

    public VideoTrack(String id, VideoSource source) {
        this.id = id;
        this.source = source;
    }

    public boolean setEnabled(boolean enabled) {
        this.enabled = enabled;
        return true;
    }
}
