/*
 * Receives the lifecycle callbacks for one binding started by ClassSwiftServiceManager.bind() and
 * updates that manager's public state from them. On connect it cancels the connect timeout, stores
 * the binder and target package on the manager, registers the callback, sends the payload and
 * launches the target app. When a binding is lost or dies it unbinds and posts a delayed retry on
 * the manager's main-looper handler. The two flag arrays are the same instances bind() hands to
 * the callback and to the connect timeout, so writes made here are seen there.
 */
package com.pelrotro.droid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import app.runtime.DispatchRunnable;

import com.pelrotro.classswift.service.IMyViewBoardBinder;
import com.pelrotro.classswift.service.IMyViewBoardCallback;

public final class ClassSwiftConnection implements ServiceConnection {
    public final ClassSwiftServiceManager manager;
    /**
     * Set to true at the start of onServiceConnected; bind() hands the same array to the connect
     * timeout task.
     */
    public final boolean[] connectedFlag;
    public final String packageName;
    public final IMyViewBoardCallback.Stub callback;
    public final String payload;
    /**
     * The registered callback sets this to true when its first event arrives; the 5 s check below
     * reads it.
     */
    public final boolean[] timeoutFlag;

    public ClassSwiftConnection(
            ClassSwiftServiceManager manager,
            boolean[] connectedFlag,
            String packageName,
            IMyViewBoardCallback.Stub callback,
            String payload,
            boolean[] timeoutFlag) {
        this.manager = manager;
        this.connectedFlag = connectedFlag;
        this.packageName = packageName;
        this.callback = callback;
        this.payload = payload;
        this.timeoutFlag = timeoutFlag;
    }

    @Override
    public void onNullBinding(ComponentName name) {
        Log.w("ClassSwiftLaunch", "onNullBinding: " + name);
        // A null binding gives no binder, so the bind is released and no retry is scheduled.
        manager.unbind();
    }

    @Override
    public void onBindingDied(ComponentName name) {
        Log.w("ClassSwiftLaunch", "onBindingDied: " + name);
        Handler handler = manager.handler;
        // A pending reconnect from onServiceDisconnected is cancelled, so it does not run
        // alongside the rebind posted below.
        if (manager.reconnectTask != null) {
            handler.removeCallbacks(manager.reconnectTask);
            manager.reconnectTask = null;
        }
        manager.unbind();
        // bindIntent is only cached after a bindService call that returned true, so a manager that
        // never bound with success has nothing to rebind with.
        if (manager.bindIntent == null) {
            Log.w("ClassSwiftLaunch", "rebind skipped: no cached bind args");
            return;
        }
        if (manager.rebindTask != null) {
            handler.removeCallbacks(manager.rebindTask);
            manager.rebindTask = null;
        }
        manager.rebindTask = new DispatchTask(manager, manager.bindPackage, manager.bindIntent, manager.pendingPayload);
        // The rebind reuses the package, intent and payload cached by the last successful bind and
        // runs 3 s after the binding died.
        handler.postDelayed(manager.rebindTask, 3000L);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i("ClassSwiftLaunch", "onServiceConnected: " + name);
        connectedFlag[0] = true;

        Handler handler = manager.handler;
        if (manager.connectTimeout != null) {
            handler.removeCallbacks(manager.connectTimeout);
            manager.connectTimeout = null;
        }

        // asInterface wraps the raw IBinder in the AIDL proxy; binder and targetPackage are both
        // set here, and those are the two fields isConnected() and launchClassSwift() check.
        IMyViewBoardBinder binder = IMyViewBoardBinder.Stub.asInterface(service);
        manager.binder = binder;
        manager.targetPackage = packageName;

        try {
            // The callback is registered before the first send, so a reply to that send can reach
            // onEvent.
            binder.registerCallback(callback);
            String data = payload;
            // A null or empty payload is sent as the empty JSON object "{}".
            if (data == null || data.isEmpty()) {
                data = "{}";
            }
            binder.send(data);
            // launchClassSwift reads targetPackage, so this call must come after the assignment
            // above.
            manager.launchClassSwift();

            // This check only logs: if no callback event has set timeoutFlag within 5 s of the
            // send, a warning is written, and nothing is retried or released.
            handler.postDelayed(
                    () -> {
                        if (!timeoutFlag[0]) {
                            Log.w("ClassSwiftLaunch", "ViewBoard->ClassSwift send timeout (5s)");
                        }
                    },
                    5_000L);
        } catch (Exception e) {
            Log.w("ClassSwiftLaunch", "register/send fail: " + e.getMessage(), e);
            // A failed register or send leaves the connection bound but clears binder, so
            // isConnected() returns false and send() refuses until a new bind.
            manager.binder = null;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.w("ClassSwiftLaunch", "onServiceDisconnected: " + name);
        Handler handler = manager.handler;
        manager.unbind();
        if (manager.reconnectTask != null) {
            handler.removeCallbacks(manager.reconnectTask);
            manager.reconnectTask = null;
        }
        // unbind() has already released this connection; a fresh task is posted to run 1.5 s later
        // on the main-looper handler.
        manager.reconnectTask = new DispatchRunnable(11, manager);
        handler.postDelayed(manager.reconnectTask, 1500L);
    }
}
