// Peer-to-peer client stand-in (outside code that cannot be had here): the video sources of the
// local streams, by stream id.
package rtc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.VideoSource;

public final class RtcStreamRegistry {
    private static RtcStreamRegistry instance;
    public final Map<String, VideoSource> sources = new ConcurrentHashMap<>();

    public static synchronized RtcStreamRegistry getInstance() {
        if (instance == null) {
            instance = new RtcStreamRegistry();
        }
        return instance;
    }
}
