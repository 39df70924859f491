// Peer-to-peer client stand-in (outside code that cannot be had here): the publication of a local
// stream to one peer; close ends it (the peer's channel is kept).
package xk;

import owt.webrtc.PeerIdSet;
import rtc.RtcStreamHolder;

public final class j_2 {
    public final PeerIdSet client;
    public final String peerId;
    public final RtcStreamHolder stream;
    public boolean ended;

    public j_2(PeerIdSet client, String peerId, RtcStreamHolder stream) {
        this.client = client;
        this.peerId = peerId;
        this.stream = stream;
    }

    public void close() {
        ended = true;
    }
}
