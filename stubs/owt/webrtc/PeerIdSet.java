// Peer-to-peer client stand-in (outside code that cannot be had here): the client that connects to
// the signalling server and publishes a local stream to the peers it allows. No network: connecting
// and publishing succeed at once, through the in-process signalling channel, and the callbacks run
// on the calling thread. Connection status: 1 disconnected, 2 connecting, 3 connected.
package owt.webrtc;

import com.google.android.gms.internal.gtm.d1_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import errors.ClientError;
import rtc.RtcStreamHolder;

public final class PeerIdSet {
    public final xk.f_2 config;
    public final d1_2 signalingChannel;
    public final Executor callbackExecutor = Runnable::run;
    public final Object statusLock = new Object();
    public int connectionStatus = 1;
    public final List observers = new ArrayList();
    /** The allowed remote peers. */
    public final Set<String> ids = new HashSet<>();
    public final Object peersLock = new Object();
    /** The peers with a channel, and their latest publication. */
    public final ConcurrentHashMap<String, xk.j_2> peers = new ConcurrentHashMap<>();

    public PeerIdSet(xk.f_2 config, d1_2 signalingChannel) {
        this.config = config;
        this.signalingChannel = signalingChannel;
    }

    public void changeConnectionStatus(int status) {
        synchronized (statusLock) {
            connectionStatus = status;
        }
    }

    public void triggerCallback(wk.a_2 callback, ClientError error) {
        callbackExecutor.execute(() -> callback.b(error));
    }

    /** True when peerId is an allowed peer; otherwise callback fails. */
    public boolean prepare(String peerId, wk.a_2 callback) {
        if (ids.contains(peerId)) {
            return true;
        }
        triggerCallback(callback, new ClientError(2201, "Remote user is not allowed."));
        return false;
    }

    public void sendMessage(String peerId, int type, JSONObject message, wk.a_2 callback) {
        signalingChannel.send(peerId, type, message);
        if (callback != null) {
            callbackExecutor.execute(() -> callback.a(null));
        }
    }

    /** Publishes stream to peerId; callback gets the outcome. */
    public void join(String peerId, RtcStreamHolder stream, wk.a_2 callback) {
        callbackExecutor.execute(() -> callback.a(null));
    }
}
