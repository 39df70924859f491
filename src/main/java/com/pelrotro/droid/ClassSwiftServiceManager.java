/*
 * Owns the binding to the MyViewBoard AIDL service and the connection state built on it. bind()
 * starts a binding and arms a 60 s timeout, ClassSwiftConnection fills in binder and targetPackage
 * when the service connects, and send() and launchClassSwift() use them afterwards. unbind()
 * clears that state; isConnected(), send() and the connection callbacks call it whenever the
 * binder is found dead or a call fails. The fields are public and are read and written directly by
 * ClassSwiftConnection and EventCallback, and all delayed work goes through one main-looper
 * handler.
 */
package com.pelrotro.droid;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import app.runtime.DispatchRunnable;
import app.runtime.TaskRunnable;
import reporting.SwitchedHandler;

import com.pelrotro.classswift.service.IMyViewBoardBinder;
import com.pelrotro.classswift.service.IMyViewBoardCallback;

import messaging.BinaryMessenger;
import messaging.MethodChannel;

import java.util.HashMap;

/**
 * MyViewBoard Service 的綁定、連線狀態檢查與訊息送出。
 */
public final class ClassSwiftServiceManager {
    public final MainActivity activity;
    /**
     * Bound to the main looper, so every timeout, retry and event task posted here runs on the
     * main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Non-null only between onServiceConnected and the next unbind(); together with targetPackage
     * it decides what isConnected() returns.
     */
    public IMyViewBoardBinder binder;
    /**
     * unbind() leaves these cached bind arguments in place so they stay available for a rebind,
     * while EventCallback overwrites bindPackage with its own package on each event.
     */
    public String pendingPayload;
    public Intent bindIntent;
    public String bindPackage;
    public String targetPackage;
    public ClassSwiftConnection connection;
    public ClassSwiftHelperTask listener;
    public SwitchedHandler state;
    public TaskRunnable connectTimeout;
    // onServiceDisconnected 排程的重連工作
    public DispatchRunnable reconnectTask;
    // onBindingDied 排程的重綁工作
    public DispatchTask rebindTask;

    public ClassSwiftServiceManager(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancels the connect timeout and any pending rebind, drops binder and targetPackage, then
     * releases the ServiceConnection. reconnectTask is left alone, so callers that schedule it
     * cancel it themselves. A second call finds connection null and only clears the fields again.
     */
    public final void unbind() {
        if (connectTimeout != null) {
            handler.removeCallbacks(connectTimeout);
            connectTimeout = null;
        }
        if (rebindTask != null) {
            handler.removeCallbacks(rebindTask);
            rebindTask = null;
        }
        binder = null;
        targetPackage = null;
        if (connection != null) {
            // unbindService throws IllegalArgumentException for a connection that is not
            // registered; that failure is logged, and connection is cleared either way.
            try {
                activity.unbindService(connection);
            } catch (Exception e) {
                Log.w("ClassSwiftLaunch", "unbindService fail: " + e.getMessage());
            }
            connection = null;
        }
    }

    public final boolean bind(Intent intent, String packageName, String payload) {
        // isConnected() may itself unbind a dead binder, in which case the bind goes ahead as a
        // fresh one.
        if (isConnected()) {
            Log.i("ClassSwiftLaunch", "[doBind] 已 connected，跳過");
            return true;
        }
        // A bind still waiting, or one whose binder went away, is released with its timeout first.
        if (connection != null) {
            unbind();
        }

        // One-element arrays let the callback, the connection and the timeout share mutable
        // flags.
        final boolean[] timeoutFlag = {false};
        final boolean[] connectedFlag = {false};
        IMyViewBoardCallback.Stub callback = new EventCallback(this, timeoutFlag, packageName);

        connection =
                new ClassSwiftConnection(this, connectedFlag, packageName, callback, payload, timeoutFlag);

        // BIND_AUTO_CREATE creates the service if it is not running; onServiceConnected for the
        // new connection arrives later, not within this call.
        boolean result = activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!result) {
            Log.w("ClassSwiftLaunch", "bindService returned false，service component 不存在");
            // On failure no bind arguments are cached and no timeout is armed, so any earlier
            // cached bindIntent stays in use for rebinds.
            connection = null;
            return result;
        }

        // bindService 成功即記下 intent/pkg/payload，供 onBindingDied 時重綁
        Log.i("ClassSwiftLaunch", "bindService 成功（BIND_AUTO_CREATE），等待 onServiceConnected");
        bindIntent = intent;
        bindPackage = packageName;
        pendingPayload = payload;

        // Armed only after a successful bindService; onServiceConnected and unbind() both remove
        // it, so it runs only if neither happens within 60 s.
        connectTimeout = new TaskRunnable(11, this, connectedFlag);
        handler.postDelayed(connectTimeout, 60_000);
        return result;
    }

    /**
     * Returns true only when binder and targetPackage are set and the remote binder is both alive
     * and answers a ping. Any other outcome, including a thrown exception, unbinds before
     * returning false, so even a check can change state.
     */
    public final boolean isConnected() {
        if (binder == null || targetPackage == null) return false;
        try {
            IBinder ib = binder.asBinder();
            boolean alive = ib != null && ib.isBinderAlive() && ib.pingBinder();
            if (!alive) {
                Log.w("ClassSwiftLaunch", "isConnected=false: binder not alive, clear stale binding");
                unbind();
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.w("ClassSwiftLaunch", "isConnected check failed: " + e.getMessage(), e);
            unbind();
            return false;
        }
    }

    public final void launchClassSwift() {
        // targetPackage is set in onServiceConnected and cleared by unbind(), so this does nothing
        // unless a connection is currently held.
        if (targetPackage == null || targetPackage.isEmpty()) return;
        Intent intent =
                new Intent("com.pelrotro.classswift.service.LAUNCH_FROM_MYVIEWBOARD")
                        .addCategory(Intent.CATEGORY_DEFAULT)
                        .setPackage(targetPackage)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 先以 LAUNCH_FROM_MYVIEWBOARD 啟動，失敗時改用預設 launcher intent。
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.w("ClassSwiftLaunch", "無法啟動 LAUNCH_FROM_MYVIEWBOARD，嘗試預設 launcher: " + e.getMessage());

            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // and then no second start is attempted.
            Intent fallback = activity.getPackageManager().getLaunchIntentForPackage(targetPackage);
            if (fallback == null) {
                return;
            }
            try {
                fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(fallback);
            } catch (Exception e2) {
                Log.w("ClassSwiftLaunch", "預設 launcher 也失敗: " + e2.getMessage());
            }
        }
    }

    /**
     * Needs only binder, not targetPackage. A null or empty string is sent as "{}", so send("")
     * sends "{}".
     */
    public final boolean send(String data) {
        if (binder == null) {
            Log.w("ClassSwiftLaunch", "send() failed: not connected");
            return false;
        }
        try {
            if (data == null || data.isEmpty()) {
                data = "{}";
            }
            binder.send(data);
            return true;
        } catch (Exception e) { // includes DeadObjectException
            Log.w("ClassSwiftLaunch", "send() failed: " + e.getMessage(), e);
            // 送失敗代表 binder 已死 → 清掉狀態回到乾淨初始
            unbind();
            return false;
        }
    }

    // The service callback bind() registers: onEvent is the AIDL method.
    static final class EventCallback extends IMyViewBoardCallback.Stub {
        final ClassSwiftServiceManager manager;
        /**
         * The bind's timeoutFlag array; setting it on the first event keeps the 5 s warning in
         * onServiceConnected silent.
         */
        final boolean[] callbackReceived;
        /**
         * The package given to bind() for this callback; each forwarded event writes it into
         * manager.bindPackage.
         */
        final String packageName;

        public EventCallback(ClassSwiftServiceManager manager, boolean[] callbackReceived, String packageName) {
            this.manager = manager;
            this.callbackReceived = callbackReceived;
            this.packageName = packageName;
        }

        // Runs on the manager's handler; forwards the event only while the service is set.
        void forwardEventToFlutter(String packageName, String jsonMsg) {
            // This write happens even when forwarding is skipped below, so the package is recorded
            // for every event handled here.
            manager.bindPackage = packageName;
            if (manager.binder != null) {
                BinaryMessenger messenger = MainActivity.messenger;
                if (messenger != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("action", "com.pelrotro.classswift.ACTION_CLASSSWIFT");
                    // A null message is forwarded as an empty string, and action is always the
                    // fixed ClassSwift action name.
                    map.put("payload", jsonMsg == null ? "" : jsonMsg);
                    // The result callback is null, so any reply or error from the other side is
                    // not handled.
                    new MethodChannel(messenger, "com.pelrotro.droid.whiteboard/classswift").invokeMethod("onClassSwiftBroadcast", map, null);
                }
            }
        }

        @Override
        public void onEvent(String jsonMsg) {
            Log.i("ClassSwiftLaunch", "ClassSwift callback jsonMsg: " + jsonMsg);
            // The flag only goes from false to true, so later events leave it set.
            if (!callbackReceived[0]) {
                callbackReceived[0] = true;
            }
            // onEvent arrives on a binder thread; the follow-up work is posted to the main-looper
            // handler rather than run here.
            manager.handler.post(new ActivityTask(this, packageName, jsonMsg, 0));
        }
    }
}
