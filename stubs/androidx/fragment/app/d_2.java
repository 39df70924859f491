// Peer-to-peer client stand-in (outside code that cannot be had here): kind 13, the client's
// connect to the signalling server: connected (status 3) and the server's reply to callback, or
// back to disconnected (status 1) and the error to callback.
package androidx.fragment.app;

import org.json.JSONException;

import errors.ClientError;
import owt.webrtc.PeerIdSet;

public final class d_2 implements Runnable {
    public final PeerIdSet client;
    public final String params;
    public final wk.a_2 callback;
    public final int kind;

    public d_2(PeerIdSet client, String params, wk.a_2 callback, int kind) {
        this.client = client;
        this.params = params;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        String reply;
        try {
            reply = client.signalingChannel.connect(params);
        } catch (JSONException e) {
            client.changeConnectionStatus(1);
            client.triggerCallback(callback, new ClientError(2402, e.getMessage()));
            return;
        }
        client.changeConnectionStatus(3);
        callback.a(reply);
    }
}
