// Peer-to-peer client stand-in (outside code that cannot be had here): the signalling channel to
// the signalling server. No network: the server is in-process; it logs in any token (the reply
// carries it as uid) and keeps the messages sent. a counts reconnect attempts, c holds the
// channel's observers, e to k are its socket event listeners.
package com.google.android.gms.internal.gtm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import screencast.SocketObserver;

public final class d1_2 {
    public int a;
    public List c;
    public SocketObserver e;
    public SocketObserver f;
    public SocketObserver g;
    public SocketObserver h;
    public SocketObserver i;
    public SocketObserver j;
    public SocketObserver k;
    public String host;
    public final List<JSONObject> sent = new ArrayList<>();

    /** Logs in with the connect parameters {"host", "token"}; the server's reply. */
    public String connect(String params) throws JSONException {
        JSONObject login = new JSONObject(params);
        host = login.getString("host");
        return new JSONObject().put("uid", login.getString("token")).toString();
    }

    public void send(String peerId, int type, JSONObject data) {
        try {
            sent.add(new JSONObject().put("to", peerId).put("type", type).put("data", data));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
