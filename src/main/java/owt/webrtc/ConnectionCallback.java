/*
 * Reports the outcome of a peer-set action, where kind 0 handles the connect request and any other
 * kind a per-peer request whose payload is the peer id. Connect success stores the uid from the
 * JSON reply, sets state 3 and hands the raw reply to the connect callback on the owner's
 * executor; connect failure sets state 1 and reports the error to that callback. A per-peer
 * failure fails, disposes and then forgets that peer's channel.
 */
package owt.webrtc;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import core.Checks;

import dispatch.ConnectResultTask;

public final class ConnectionCallback implements base.ActionCallback {

    public final int kind;
    public final PeerIdSet owner;
    public final Object payload;

    public ConnectionCallback(PeerIdSet owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onSuccess(Object o) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                String str = (String) o;
                PeerIdSet owner = this.owner;
                try {
                    // The reply must be a JSON object with a string uid; otherwise JSONException
                    // goes to Checks.rethrow before uid or state change.
                    owner.uid = new JSONObject(str).getString("uid");
                    owner.setState(3);
                    screencast.ConnectionCallback connectCallback = (screencast.ConnectionCallback) payload;
                    Executor executor = owner.executor;
                    Checks.checkNotNull(executor);
                    executor.execute(new ConnectResultTask(connectCallback, str));
                } catch (JSONException exception) {
                    Checks.rethrow(exception);
                    throw null;
                }
                break;
            // Success for any other kind needs no action; the Void result carries nothing.
            default:
                Void v = (Void) o;
                break;
        }
    }

    @Override
    public final void onFailure(errors.CallError object) {

        int kind = this.kind;
        switch (kind) {
            case 0:
                PeerIdSet owner = this.owner;
                owner.setState(1);
                owner.reportFailure((screencast.ConnectionCallback) payload, object);
                break;
            default:
                // The channel is removed last, under peersLock, so both getChannel calls still
                // find it by id for fail and dispose.
                synchronized (this.owner.peersLock) {
                    this.owner.getChannel((String) payload, null).fail(object);
                    this.owner.getChannel((String) payload, null).dispose();
                    this.owner.channels.remove((String) payload);
                }
                break;
        }
    }
}
