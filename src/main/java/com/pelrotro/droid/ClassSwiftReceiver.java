/*
 * Receives class broadcasts and passes them to the Flutter side over a method channel. onReceive
 * accepts two spellings of each action and posts a task to the main looper. forwardToFlutter packs
 * the action and payload into a map and sends it through the BinaryMessenger that MainActivity
 * keeps in a static field. If that messenger is still null, the message is dropped.
 */
package com.pelrotro.droid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import messaging.BinaryMessenger;
import messaging.MethodChannel;

import java.util.HashMap;

public class ClassSwiftReceiver extends BroadcastReceiver {
    /**
     * The map reaches Flutter with exactly two keys, action and payload, and payload may be null.
     * No result callback is passed, so the call's outcome is never reported back here.
     */
    public static void forwardToFlutter(String intentAction, String payload) {
        BinaryMessenger messenger = MainActivity.messenger;
        if (messenger == null) {
            Log.e("CS_Client", "[" + intentAction + "] forwardToFlutter: messenger is null, Flutter not ready, skip");
            return;
        }
        // Only the service-qualified spelling is logged here, while onReceive also accepts the
        // shorter one.
        if ("com.pelrotro.classswift.service.ACTION_APP_STARTED".equals(intentAction)) {
            Log.e("CS_Client", "[ACTION_APP_STARTED] invoking Flutter channel onClassSwiftBroadcast");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("action", intentAction);
        map.put("payload", payload);
        new MethodChannel(messenger, "com.pelrotro.droid.whiteboard/classswift").invokeMethod("onClassSwiftBroadcast", map, null);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                Log.d("CS_Client", "Received Action: " + action);
                // Both the service-qualified and the short action names count as app-started.
                boolean appStarted = "com.pelrotro.classswift.service.ACTION_APP_STARTED".equals(action) || "com.pelrotro.classswift.ACTION_APP_STARTED".equals(action);
                if (appStarted) {
                    Log.e("CS_Client", "[ACTION_APP_STARTED] received, will forward to Flutter");
                }
                // This check is made before the app-started branch and returns early. Because the
                // action strings differ, at most one branch runs for a given broadcast.
                if ("com.pelrotro.classswift.ACTION_CLASSSWIFT".equals(action) || "com.pelrotro.classswift.service.ACTION_CLASSSWIFT".equals(action)) {
                    String payload = intent.getStringExtra("payload");
                    ClassSwiftTask classSwiftTask = new ClassSwiftTask(this, payload);
                    // Posting moves the work from onReceive onto the main thread's queue, and
                    // Flutter platform channels are invoked on the main thread.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(classSwiftTask);
                    return;
                }
                if (appStarted) {
                    ClassSwiftHelperTask helperTask = new ClassSwiftHelperTask(this);
                    Handler mainHandler2 = new Handler(Looper.getMainLooper());
                    mainHandler2.post(helperTask);
                }
            }
        }
    }
}
