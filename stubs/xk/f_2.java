// Peer-to-peer client stand-in (outside code that cannot be had here): the client configuration:
// the audio and video codecs offered and, in a, the peer connection configuration.
package xk;

import java.util.LinkedList;
import java.util.List;

import org.webrtc.PeerConnection;

public final class f_2 {
    public final List audioCodecs;
    public final List videoCodecs;
    public final PeerConnection.RTCConfiguration a = new PeerConnection.RTCConfiguration(new LinkedList<>());

    public f_2(List audioCodecs, List videoCodecs) {
        this.audioCodecs = audioCodecs;
        this.videoCodecs = videoCodecs;
    }
}
