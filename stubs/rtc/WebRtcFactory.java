// Peer-to-peer client stand-in (outside code that cannot be had here): the process-wide factory of
// local media streams, video sources and tracks.
package rtc;

import org.webrtc.MediaStream;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public final class WebRtcFactory {
    private static WebRtcFactory instance;

    public static synchronized WebRtcFactory getInstance() {
        if (instance == null) {
            instance = new WebRtcFactory();
        }
        return instance;
    }

    public MediaStream createLocalMediaStream(String id) {
        return new MediaStream(id);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource(isScreencast);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id, source);
    }
}
