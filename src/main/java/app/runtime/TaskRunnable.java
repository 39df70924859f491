package app.runtime;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelrotro.droid.CastListJsBridge;
import com.pelrotro.droid.CastWebView;
import com.pelrotro.droid.ClassSwiftHelperTask;
import com.pelrotro.droid.ClassSwiftServiceManager;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.channel.ResultHandler;
import errors.ClientError;
import messaging.MethodChannel;
import screencast.P2pClientHelper;
import screencast.P2pClientShellManager;
import screencast.CastCallback;
import rtc.RtcStreamHolder;
import app.service.ServiceBridge;
import app.signaling.JoinCallback;
import owt.webrtc.PeerIdSet;
import app.core2.Checks;

// Runs one of several small tasks, chosen by taskId, on target with argument.
public final class TaskRunnable implements Runnable {

    /**
     * taskId picks the case in run(). target and argument are cast per case, so a mismatched pair
     * is only caught as a ClassCastException when run() executes, not here.
     */
    public final int taskId;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Task 25. Does nothing if the manager has no signaling client. Holds the client monitor for
     * the whole exchange. It takes statusLock and then peersLock only briefly, one after the other
     * and never together.
     */
    private final void connectToServer() {
        P2pClientShellManager shellManager = (P2pClientShellManager) this.target;
        String peerId = (String) this.argument;
        PeerIdSet client = shellManager.castSource.peer;
        if (client != null) {
            RtcStreamHolder config = shellManager.sessionHandle;
            CastCallback callback = new CastCallback(0, shellManager);
            synchronized (client) {
                Checks.check(config);
                boolean alreadyJoined = false;
                boolean connected;
                synchronized (client.statusLock) {
                    // Only status 3 lets the join go ahead. Any other status fails the callback
                    // with error 2403 and sends nothing.
                    connected = client.connectionStatus == 3;
                }
                if (connected) {
                    // If prepare refuses the peer, return without joining and without calling the
                    // callback here.
                    if (!client.prepare(peerId, callback)) {
                        return;
                    }
                    synchronized (client.peersLock) {
                        ConcurrentHashMap peers = client.peers;
                        // A peer already in the peers map skips the two setup messages (types 7
                        // and 5). The join still runs.
                        if (peers != null && peers.containsKey(peerId)) {
                            alreadyJoined = true;
                        }
                    }
                    if (!alreadyJoined) {
                        // Type 7 goes out before the type 5 capabilities message. Both go before
                        // join.
                        client.sendMessage(peerId, 7, null, null);
                        try {
                            client.sendMessage(peerId, 5,
                                    new JSONObject("{'sdk':{'type':'Android','version':5.0},'capabilities':{'continualIceGathering': true,'unifiedPlan': true,'streamRemovable': true}}"),
                                    null);
                        } catch (JSONException e) {
                            Checks.rethrow(e);
                            throw null;
                        }
                    }
                    client.join(peerId, config, new JoinCallback(client, peerId, config, callback));
                    return;
                }
                client.triggerCallback(callback, new ClientError(2403, "Wrong server connection status."));
            }
        }
    }

    @Override
    public final void run() {
        boolean result = true;
        // Only the kinds the app uses are here; the others, and the orientation default, are in
        // TaskRunnable.2.java, so any other taskId does nothing.
        switch (taskId) {
            case 10: {
                CastListJsBridge bridge = (CastListJsBridge) this.target;
                String castOutList = (String) this.argument;
                CastWebView webView = bridge.webView;
                MethodChannel ch = webView.channel;
                // The literal "[]" means an empty peer list and closes any current shell manager
                // instead of connecting.
                if (castOutList.equals("[]")) {
                    P2pClientShellManager shellManager = P2pClientHelper.getInstance().shellManager;
                    if (shellManager != null) {
                        shellManager.disposeCastOutStream();
                    }
                    return;
                }
                P2pClientShellManager shellManager = P2pClientHelper.getInstance().shellManager;
                if (shellManager != null) {
                    ResultHandler cb = new ResultHandler(shellManager, castOutList);
                    ch.invokeMethod("getIceServersConfig", null, cb);
                } else {
                    // loaded makes the "webrtcUnsupported" call and the delayed dispatch happen at
                    // most once while it stays true.
                    if (webView.loaded) {
                        return;
                    }
                    ch.invokeMethod("webrtcUnsupported", null, null);
                    webView.loaded = true;
                    DispatchRunnable dispatch = new DispatchRunnable(9, bridge);
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    // Task 9 of DispatchRunnable runs on the main thread 1600 ms after the call.
                    mainHandler.postDelayed(dispatch, 1600L);
                }
                return;
            }
            case 11: {
                ClassSwiftServiceManager mgr = (ClassSwiftServiceManager) this.target;
                boolean[] configured = (boolean[]) this.argument;
                // This runs as the connect timeout, so the stored timeout is cleared first,
                // whatever the outcome.
                mgr.connectTimeout = null;
                // configured[0] true means the service connected in time, and nothing else is
                // done.
                if (configured[0]) {
                    return;
                }
                Log.w("ClassSwiftLaunch", "onServiceConnected \u903e\u6642\uff0c\u4f7f\u7528\u8005\u53ef\u80fd\u672a\u5b8c\u6210\u767b\u5165\uff0c\u901a\u77e5 Flutter toggle \u2192 off");
                mgr.unbind();
                ClassSwiftHelperTask listener = mgr.listener;
                // Unbinding still happens when no listener is set.
                if (listener == null) {
                    return;
                }
                listener.run();
                return;
            }
            case 12: {
                ResultHandler resultHandler = (ResultHandler) this.target;
                String resolved = (String) this.argument;
                resultHandler.success(resolved);
                return;
            }
            case 25:
                connectToServer();
                return;
            case 27: {
                ServiceBridge bridge = (ServiceBridge) this.target;
                byte[] frameJpeg = (byte[]) this.argument;
                ArrayList chunks = bridge.chunks;
                // Inserts frameJpeg at the front of the shared chunks list, changing it in place,
                // before the whole list is submitted.
                chunks.add(0, frameJpeg);
                bridge.sink.submit(chunks);
                return;
            }
        }
    }
}
