// Peer-to-peer client stand-in (outside code that cannot be had here): the outcome of publishing a
// local stream to one peer: on success the peer's publication goes to callback.
package app.signaling;

import errors.ClientError;
import owt.webrtc.PeerIdSet;
import rtc.RtcStreamHolder;

public final class JoinCallback implements wk.a_2 {
    public final PeerIdSet client;
    public final String peerId;
    public final RtcStreamHolder stream;
    public final wk.a_2 callback;

    public JoinCallback(PeerIdSet client, String peerId, RtcStreamHolder stream, wk.a_2 callback) {
        this.client = client;
        this.peerId = peerId;
        this.stream = stream;
        this.callback = callback;
    }

    @Override
    public void a(Object result) {
        xk.j_2 publication = new xk.j_2(client, peerId, stream);
        client.peers.put(peerId, publication);
        callback.a(publication);
    }

    @Override
    public void b(ClientError error) {
        client.triggerCallback(callback, error);
    }
}
