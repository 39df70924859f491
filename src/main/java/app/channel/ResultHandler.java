package app.channel;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.util.Log;


import com.google.android.gms.internal.gtm.d1_2;
import com.google.android.gms.internal.measurement.AppHelpers;
import com.google.android.gms.internal.mlkit_vision_digital_ink.RoleHolder;
import com.google.android.gms.measurement.internal.CastOutListener;
import com.google.android.gms.measurement.internal.ModelNameSplitter;
import com.pelrotro.droid.MainActivity;

import messaging.BinaryMessenger;
import messaging.MethodChannel;
import messaging.MethodResult;

import callbacks.ReplyHandler;

import de.StandardMessageCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core2.Checks;

import util.Ordinals;

import screencast.CastRequest;
import screencast.ConnectionCallback;
import screencast.P2pClientHelper;
import screencast.P2pClientShellManager;
import screencast.SocketObserver;
import screencast.StreamManager;

import owt.webrtc.PeerIdSet;

import errors.ClientError;

import reply.ResultReporter;

import basicchannel.MessageChannel;

/**
 * One MethodResult serving three roles picked by variant: 0 for restoration data, 1 for cast
 * requests, and any other value replies through a ResultReporter.
 */
public final class ResultHandler implements MethodResult {
    public final int variant;
    public final Object context;
    public final Object target;

    /**
     * The variant decides how context and target are cast in the callbacks, so passing the wrong
     * types fails with ClassCastException only when a result arrives.
     */
    public ResultHandler(int variant, Object context, Object target) {
        this.variant = variant;
        this.context = context;
        this.target = target;
    }

    @Override // MethodResult
    public final void error(String code, String message, Object details) {
        switch (this.variant) {
            case 1:
                Log.e("j", "error: " + code);
                return;
            default:
                ((ResultReporter) this.target).reply(((MethodChannel) ((RoleHolder) this.context).value).codec.encodeError(code, message, details));
                return;
        }
    }

    @Override // MethodResult
    public final void notImplemented() {
        switch (this.variant) {
            case 1:
                Log.e("j", "notImplemented: ");
                return;
            default:
                ((ResultReporter) this.target).reply(null);
                return;
        }
    }

    @Override // MethodResult
    public final void success(final Object value) {
        switch (this.variant) {
            case 1:
                // Parses the cast requests, applies their play/stop/join actions and drops peers no longer listed.
                Log.e("j", "success: " + value.toString());
                P2pClientShellManager p2pClientShellManager = (P2pClientShellManager) this.target;
                String json = (String) this.context;
                // The JSON in context supplies the requests, while this reply text is the input
                // used to create the session on join.
                String result = value.toString();
                Log.e("i", "handleCastOut: ");
                Log.e("c", "parseJson: ");
                ArrayList requests = new ArrayList();
                // An entry that lacks a field is skipped, and the entries after it are still read.
                try {
                    JSONArray jsonArray = new JSONArray(json);
                    for (int index = 0; index < jsonArray.length(); index++) {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                            CastRequest castRequest = new CastRequest();
                            castRequest.action = AppHelpers.castActionCode(jsonObject.getString("action"));
                            castRequest.status = AppHelpers.castStatusCode(jsonObject.getString("status"));
                            String direction = jsonObject.getString("direction");
                            if (direction == null) {
                                throw new NullPointerException("Name is null");
                            }
                            // Direction is checked but not stored. An unknown value throws
                            // IllegalArgumentException, which is not caught here, so success() ends
                            // before any request is applied.
                            if (!direction.equals("in") && !direction.equals("out")) {
                                throw new IllegalArgumentException("No enum constant com.pelrotro.droid.p2pClient.P2pClientShellManager.DIRECTION.".concat(direction));
                            }
                            castRequest.peerId = jsonObject.getString("setAllowedPeer");
                            castRequest.clientId = jsonObject.getString("setClientId");
                            requests.add(castRequest);
                        } catch (JSONException e) {
                            Log.e("c", e.toString());
                        }
                    }
                } catch (JSONException e) {
                    Log.e("c", e.toString());
                    e.printStackTrace();
                }
                Iterator it = requests.iterator();
                while (it.hasNext()) {
                    final CastRequest request = (CastRequest) it.next();
                    // 0: play, 2: stop, 3: join
                    switch (Ordinals.ordinal(request.action)) {
                        case 0:
                            Log.e("i", "castOut-play. ClientId:" + request.clientId + " PeerId: " + request.peerId);
                            Log.e("i", "playCastOut");
                            // Play acts only on a non-duplicate state. The known entry is updated
                            // only if the peer already exists, because play never adds to
                            // castSources; only join does.
                            if (p2pClientShellManager.isNotDuplicateState(request)) {
                                final MainActivity mainActivity = p2pClientShellManager.activity;
                                if (mainActivity != null) {
                                    final String clientId = request.clientId;
                                    final String peerId = request.peerId;
                                    MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) mainActivity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                                    if (mediaProjectionManager != null) {
                                        // The ids are set before the capture prompt starts, so
                                        // they are in place whenever its result comes back.
                                        mainActivity.castClientId = clientId;
                                        mainActivity.castAllowedId = peerId;
                                        // On API 34 and above, the capture intent is limited to
                                        // the default display.
                                        Intent captureIntent = Build.VERSION.SDK_INT >= 34 ? mediaProjectionManager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay()) : mediaProjectionManager.createScreenCaptureIntent();
                                        // The capture result comes back under this request code,
                                        // so the activity's result handling must check for the
                                        // same number.
                                        mainActivity.startActivityForResult(captureIntent, 54723);
                                        CastOutListener listener = mainActivity.castOutListener;
                                        ModelNameSplitter replyTarget = new ModelNameSplitter(10);
                                        // onPlayed is sent as [clientId, peerId] as soon as the
                                        // prompt is launched, not after capture is granted.
                                        new MessageChannel(13, (BinaryMessenger) listener.messenger, StandardMessageCodec.INSTANCE, null, "dev.flutter.pigeon.droid.CastOutListenerPlugin.onPlayed").send(new ArrayList(Arrays.asList(clientId, peerId)), new ReplyHandler(11, replyTarget));
                                    }
                                }
                                // This is logged as true even when the activity or projection
                                // manager was null and nothing started.
                                Log.e("i", "castOut-playCastOut: true. ClientId: " + request.clientId + " PeerId: " + request.peerId);
                                Log.e("i", "updateInfo");
                                CastRequest known = (CastRequest) p2pClientShellManager.castSources.get(request.peerId);
                                if (known != null) {
                                    known.status = request.status;
                                    known.action = request.action;
                                }
                            } else {
                                StringBuilder sb = new StringBuilder("castOut-playCastOut: false. ClientId: ");
                                sb.append(request.clientId);
                                sb.append(" PeerId: ");
                                AppHelpers.logError(sb, request.peerId, "i");
                            }
                            break;
                        case 2:
                            Log.e("i", "castOut-stop. ClientId:" + request.clientId + " PeerId: " + request.peerId);
                            if (p2pClientShellManager.stopCastOut(request)) {
                                Log.e("i", "updateInfo");
                                CastRequest known = (CastRequest) p2pClientShellManager.castSources.get(request.peerId);
                                if (known != null) {
                                    known.status = request.status;
                                    known.action = request.action;
                                }
                            }
                            break;
                        case 3:
                            AppHelpers.logError(new StringBuilder("castOut-join. ClientId:").append(request.clientId).append(" PeerId: "), request.peerId, "i");
                            // Only the first join builds the stream and peer, with the joining
                            // clientId as stream id. Later joins only record their request at the
                            // end of this case.
                            if (p2pClientShellManager.castSource == null) {
                                Log.e("i", "m1stP2pClientShell4CastOut == null");
                                String joinClientId = request.clientId;
                                StreamManager streamManager = new StreamManager();
                                streamManager.streamId = joinClientId;
                                p2pClientShellManager.castSource = streamManager;
                                P2pClientHelper p2pClientHelper = p2pClientShellManager.helper;
                                Log.e("i", "initP2PClient: ");
                                // If no session is returned, the peer stays null and connecting is
                                // skipped. castSource is still set, so later joins do not retry.
                                if (streamManager.peer == null && p2pClientHelper.getOrCreateSession(result) != null) {
                                    xk.f_2 config = p2pClientHelper.getOrCreateSession(result);
                                    d1_2 signalingChannel = new d1_2();
                                    signalingChannel.a = 0;
                                    signalingChannel.e = new SocketObserver(signalingChannel, 0);
                                    signalingChannel.f = new SocketObserver(signalingChannel, 1);
                                    signalingChannel.g = new SocketObserver(signalingChannel, 2);
                                    signalingChannel.h = new SocketObserver(signalingChannel, 3);
                                    signalingChannel.i = new SocketObserver(signalingChannel, 4);
                                    signalingChannel.j = new SocketObserver(signalingChannel, 5);
                                    signalingChannel.k = new SocketObserver(signalingChannel, 6);
                                    Log.e("OWT-SocketClient", "SocketSignalingChannel: ");
                                    signalingChannel.c = new ArrayList();
                                    List observers = (streamManager.peer = new PeerIdSet(config, signalingChannel)).observers;
                                    // The observer list must not hold the same stream manager
                                    // twice.
                                    if (observers.contains(streamManager)) {
                                        Log.d("OWT", "Skipped adding a duplicated observer.");
                                    } else {
                                        observers.add(streamManager);
                                    }
                                }
                                StreamManager source = p2pClientShellManager.castSource;
                                Log.e("i", "connect: ");
                                String token = source.streamId;
                                Log.e("i", "connectP2pClient: ");
                                if (source.peer != null) {
                                    JSONObject connectParams = new JSONObject();
                                    try {
                                        connectParams.put("host", "https://signal.example");
                                        // The token sent to signaling is the stream id, which is
                                        // the clientId of the first join.
                                        connectParams.put("token", token);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    PeerIdSet peerIdSet = source.peer;
                                    String params = connectParams.toString();
                                    ConnectionCallback connectionCallback = new ConnectionCallback();
                                    synchronized (peerIdSet) {
                                        Checks.check(peerIdSet.signalingChannel);
                                        Checks.check(peerIdSet.callbackExecutor);
                                        boolean readyToConnect;
                                        synchronized (peerIdSet.statusLock) {
                                            // Connecting is allowed only from status 1; any other
                                            // status reports error 2403 through the callback.
                                            readyToConnect = peerIdSet.connectionStatus == 1;
                                        }
                                        if (!readyToConnect) {
                                            peerIdSet.triggerCallback(connectionCallback, new ClientError(2403, "Wrong server connection status."));
                                        } else {
                                            // Status moves to 2 under the peer's lock before the
                                            // asynchronous connect is queued, so a second call
                                            // sees a status other than 1 and is rejected.
                                            peerIdSet.changeConnectionStatus(2);
                                            peerIdSet.callbackExecutor.execute(new androidx.fragment.app.d_2(peerIdSet, params, connectionCallback, 13));
                                        }
                                    }
                                }
                            }
                            if (p2pClientShellManager.isNotDuplicateState(request)) {
                                // Join is the only path that adds to castSources, keyed by peerId,
                                // so a later join for the same peer replaces the entry.
                                p2pClientShellManager.castSources.put(request.peerId, request);
                            }
                            break;
                    }
                }
                Log.e("i", "removeDisappeared");
                // Every known peer missing from this batch is stopped. An empty batch stops all of
                // them.
                HashSet listedPeerIds = new HashSet();
                Iterator it2 = requests.iterator();
                while (it2.hasNext()) {
                    listedPeerIds.add(((CastRequest) it2.next()).peerId);
                }
                ArrayList staleRequests = new ArrayList();
                for (Map.Entry entry : (Set<Map.Entry>) p2pClientShellManager.castSources.entrySet()) {
                    if (!listedPeerIds.contains(entry.getKey())) {
                        staleRequests.add((CastRequest) entry.getValue());
                    }
                }
                // Stale entries are collected before any stopCastOut call, so castSources is not
                // iterated while those calls run.
                Iterator it3 = staleRequests.iterator();
                while (it3.hasNext()) {
                    CastRequest stale = (CastRequest) it3.next();
                    Log.e("i", "removing peerId: " + stale.peerId);
                    // Stopped with a stop request of its own: the saved request itself always
                    // counts as a duplicate, which stopCastOut refuses.
                    CastRequest stop = new CastRequest();
                    stop.action = stop.status = 3;
                    stop.peerId = stale.peerId;
                    stop.clientId = stale.clientId;
                    if (p2pClientShellManager.stopCastOut(stop)) {
                        Log.e("i", "updateInfo");
                        stale.status = stop.status;
                        stale.action = stop.action;
                    }
                }
                // castOutActive is true when at least one parsed request has action 1, and false
                // otherwise, including for an empty list.
                Iterator it4 = requests.iterator();
                while (it4.hasNext()) {
                    if (((CastRequest) it4.next()).action == 1) {
                        p2pClientShellManager.castOutActive = true;
                        return;
                    }
                }
                p2pClientShellManager.castOutActive = false;
                return;
            default:
                ((ResultReporter) this.target).reply(((MethodChannel) ((RoleHolder) this.context).value).codec.encodeSuccess(value));
                return;
        }
    }

    /**
     * Builds the cast-request variant: the manager is the target, and the request JSON is the
     * context.
     */
    public ResultHandler(P2pClientShellManager manager, String json) {
        this.variant = 1;
        this.target = manager;
        this.context = json;
    }
}
