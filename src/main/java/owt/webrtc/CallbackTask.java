/*
 * Runs one of several deferred callbacks, chosen by the kind code, casting target and argument to
 * the types that kind expects. Kinds 0 to 3 serve the peer connection: reporting a failure,
 * sending a local ICE candidate as a signaling message, and tracking signaling and ICE state. Kind
 * 4 deletes a named instance, kind 5 applies an update to held state, kinds 6 and 7 watch
 * connectivity and turn it into a network type code, and kind 8 with the default branch release a
 * wake lock on a new thread. The three fields are set once, so a task can be queued and run later
 * on another thread.
 */
package owt.webrtc;

import state.StateHolder;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.appcompat.app.b0_2;

import function.Updater;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;

import core.Checks;

import base.PeerChannel;

import network.LooperHandler;
import network.StateUpdateTask;
import network.TelephonyListener;
import network.NetworkTypeMonitor;

public final class CallbackTask implements Runnable {

    /**
     * Selects the branch in run; any value outside 0 to 8 falls to the default wake-lock release
     * branch, which kind 9 relies on.
     */
    public final int kind;
    public final Object target;
    /**
     * Its type depends on kind, for example an IceCandidate for kind 1, a Context for kinds 6 and
     * 7, or an AtomicBoolean for kinds 8 and 9.
     */
    public final Object argument;

    public CallbackTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            // Kind 0 passes the CallError in argument to the ActionCallback held in target.
            case 0:
                ((base.ActionCallback) this.target).onFailure((errors.CallError) argument);
                break;
            case 1:
                {
                    PeerChannel holder = (PeerConnectionChannel) this.target;
                    IceCandidate candidate = (IceCandidate) argument;
                    Log.d("OWT", "onIceCandidate");
                    PeerIdSet peerIdSet = holder.peerIdSet;
                    final String peerId = holder.peerId;
                    // getClass() throws a NullPointerException here if the set is null, before any
                    // JSON is built.
                    peerIdSet.getClass();
                    try {
                        // The candidate goes out as a message of type candidates carrying its SDP
                        // line, m-line index and mid; message code 1 and a null callback are
                        // passed unchanged to sendMessage.
                        JSONObject data = new JSONObject();
                        data.put("type", "candidates");
                        data.put("candidate", candidate.sdp);
                        data.put("sdpMLineIndex", candidate.sdpMLineIndex);
                        data.put("sdpMid", candidate.sdpMid);
                        peerIdSet.sendMessage(peerId, 1, data, null);
                        break;
                    } catch (JSONException exception) {
                        // A JSON failure is handed to Checks.rethrow, and the throw after the
                        // catch ends that path so control cannot fall through into case 2.
                        Checks.rethrow(exception);
                    }
                    throw null;
                }
            case 2:
                {
                    // This task is for signaling state changes
                    PeerConnectionChannel connection = (PeerConnectionChannel) this.target;
                    PeerConnection.SignalingState sdk = (PeerConnection.SignalingState) argument;
                    connection.getClass();
                    Log.d("OWT", "onSignalingChange " + sdk);
                    // The new state is stored on every change, not only on STABLE.
                    connection.signalingState = sdk;
                    if (sdk == PeerConnection.SignalingState.STABLE) {
                        // negotiating is cleared under stateLock before processPending runs, so
                        // that call sees negotiation as finished; any state other than STABLE
                        // leaves the flag untouched.
                        synchronized (connection.stateLock) {
                            connection.negotiating = false;
                        }
                        connection.processPending();
                        break;
                    }
                    break;
                }
            case 3:
                {
                    // Task for ice connection state change.
                    PeerConnectionChannel connection = (PeerConnectionChannel) this.target;
                    PeerConnection.IceConnectionState sdk = (PeerConnection.IceConnectionState) argument;
                    ArrayList list = connection.senders;
                    ConcurrentHashMap streams = connection.streams;
                    Log.d("OWT", "onIceConnectionChange " + sdk);
                    connection.iceConnectionState = sdk;
                    // The state is stored first; CONNECTED or COMPLETED lets pending work proceed
                    // through processPending, FAILED tears down the media below, and any other
                    // state only updates the field.
                    if (sdk == PeerConnection.IceConnectionState.CONNECTED || sdk == PeerConnection.IceConnectionState.COMPLETED) {
                        connection.processPending();
                    }
                    if (sdk == PeerConnection.IceConnectionState.FAILED) {
                        // On FAILED, every stream is released and every sender marked stopped
                        // before both collections are cleared, so neither collection keeps a
                        // released handle.
                        for (StreamHandle stream : (Collection<StreamHandle>) streams.values()) {
                            stream.release();
                        }
                        for (SenderHandle sender : (ArrayList<SenderHandle>) list) {
                            if (!sender.stopped) {
                                sender.stopped = true;
                            }
                        }
                        streams.clear();
                        list.clear();
                        break;
                    }
                    break;
                }
            case 4:
                {
                    // Looks up the named instance, deletes it and reports the outcome to the callback.
                    String id = (String) this.target;
                    callbacks.TaskCallback callback = (callbacks.TaskCallback) argument;
                    HashMap map = plugin.PluginState.instances;
                    try {
                        // An Exception from the lookup, or from callback.success itself, is
                        // reported through failure; an IllegalStateException from delete alone is
                        // swallowed and still counts as success.
                        instance.NamedInstance session = instance.NamedInstance.getInstance(id);
                        try {
                            session.delete();
                        } catch (IllegalStateException exceptions) {
                        }
                        callback.success(null);
                        break;
                    } catch (Exception exception) {
                        callback.failure(exception);
                    }
                    break;
                }
            case 5:
                {
                    // Applies the updater to the held value and posts the result while the handler thread is alive.
                    StateHolder owner = (StateHolder) this.target;
                    Updater object = (Updater) argument;
                    // The updater receives the current value, and its result both replaces
                    // owner.value and becomes the payload of the posted task; e.g. a value of 2
                    // with an updater adding 1 stores 3 and posts 3.
                    Object result = owner.value = object.apply(owner.value);
                    StateUpdateTask task = new StateUpdateTask(owner, result, 1);
                    LooperHandler handler = (LooperHandler) owner.handler;
                    Thread thread = handler.handler.getLooper().getThread();
                    // If the handler's looper thread has ended, the new value is still stored but
                    // no update task is posted.
                    if (thread.isAlive()) {
                        handler.post(task);
                        break;
                    }
                    break;
                }
            case 6:
                {
                    // Registers a receiver for connectivity changes.
                    NetworkTypeMonitor owner = (NetworkTypeMonitor) this.target;
                    Context context = (Context) argument;
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    // The receiver is built from code 9 and the monitor, and the filter limits it
                    // to connectivity change broadcasts only.
                    context.registerReceiver(new b0_2(9, owner), filter);
                    break;
                }
            case 7:
                {
                    // Maps the active network to a network type code and reports it.
                    b0_2 owner = (b0_2) this.target;
                    Context context = (Context) argument;
                    NetworkTypeMonitor notifier = (NetworkTypeMonitor) owner.b;
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
                    // The code stays 0 when the connectivity service is missing or
                    // getActiveNetworkInfo throws SecurityException; the labelled block lets that
                    // catch skip the whole mapping.
                    int type = 0;
                    l1:  {
                        if (manager != null) {
                            NetworkInfo info;
                            try {
                                info = manager.getActiveNetworkInfo();
                            } catch (SecurityException securityException) {
                                break l1;
                            }
                            // A missing or disconnected network gives 1; otherwise the raw type
                            // picks the code, and types 0, 4 and 5 are further split by subtype.
                            if (info != null && info.isConnected()) {
                                int t = info.getType();
                                if (t == 0 || t == 4 || t == 5) {
                                    // For example subtype 13 gives 5, subtype 20 gives 9, subtypes
                                    // 1 and 2 give 3, and a subtype not listed, such as 16 or 19,
                                    // gives 6.
                                    switch (info.getSubtype()) {
                                        case 1:
                                        case 2:
                                            type = 3;
                                            break;
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 10:
                                        case 11:
                                        case 12:
                                        case 14:
                                        case 15:
                                        case 17:
                                            type = 4;
                                            break;
                                        case 13:
                                            type = 5;
                                            break;
                                        case 18:
                                            type = 2;
                                            break;
                                        case 20:
                                            type = 9;
                                            break;
                                        default:
                                            type = 6;
                                            break;
                                    }
                                } else if (t == 1) {
                                    type = 2;
                                } else if (t == 6) {
                                    type = 5;
                                } else if (t == 9) {
                                    type = 7;
                                } else {
                                    type = 8;
                                }
                            } else {
                                type = 1;
                            }
                        }
                    }
                    // On API level 31 and later a code of 5 is not reported directly: a
                    // TelephonyCallback is registered on the monitor's executor and unregistered
                    // at once, and only a RuntimeException from that pair falls back to reporting
                    // 5. Every other code, and 5 on older levels, goes straight to
                    // updateNetworkType.
                    if (Build.VERSION.SDK_INT >= 31 && type == 5) {
                        try {
                            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                            TelephonyListener listener = new TelephonyListener(notifier);
                            telephonyManager.registerTelephonyCallback((Executor) notifier.executor, listener);
                            telephonyManager.unregisterTelephonyCallback(listener);
                        } catch (RuntimeException exception) {
                            notifier.updateNetworkType(5);
                        }
                    } else {
                        notifier.updateNetworkType(type);
                    }
                    break;
                }
            case 8:
                {
                    // Starts a thread that releases the wake lock if it is still requested.
                    player.WakeLockController owner = (player.WakeLockController) this.target;
                    AtomicBoolean flag = (AtomicBoolean) argument;
                    media.ToStringBuilder manager = (media.ToStringBuilder) owner.wakeLockManager;
                    // getClass() throws a NullPointerException early if the controller's
                    // wakeLockManager is null.
                    manager.getClass();
                    // A thread is started only while the flag is set, and it gets the same flag,
                    // so the release is skipped if the flag is cleared before that thread runs.
                    if (flag.get()) {
                        // Kind 9 has no case of its own and reaches the default branch.
                        Thread thread = new Thread(new CallbackTask(9, manager, flag), "ExoPlayer:WakeLockManager");
                        thread.start();
                        break;
                    }
                    break;
                }
            default:
                {
                    // Releases the wake lock if it is still requested.
                    media.ToStringBuilder manager = (media.ToStringBuilder) this.target;
                    AtomicBoolean flag = (AtomicBoolean) argument;
                    // The flag check and the release happen inside the manager's monitor, so a
                    // flag change made while holding that monitor cannot land between them; a null
                    // wakeLock is skipped.
                    synchronized (manager) {
                        if (flag.get()) {
                            PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) manager.wakeLock;
                            if (wakeLock != null) {
                                wakeLock.release();
                            }
                        }
                    }
                    break;
                }
        }
    }
}
