// WebRTC stand-in (a native library that cannot run here): a local media stream and its video
// tracks.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final String id;
    public final List<VideoTrack> videoTracks = new ArrayList<>();
    public boolean disposed;

    public MediaStream(String id) {
        this.id = id;
    }

    public boolean addTrack(VideoTrack track) {
        return videoTracks.add(track);
    }

    public void dispose() {
        videoTracks.clear();
        disposed = true;
    }
}
