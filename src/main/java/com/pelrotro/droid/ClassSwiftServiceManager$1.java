package com.pelrotro.droid;

import android.util.Log;

import com.pelrotro.classswift.service.IMyViewBoardCallback;

import de.p;
import r9.c_2;

import java.util.HashMap;

class ClassSwiftServiceManager$1 extends IMyViewBoardCallback.Stub {
    final ClassSwiftServiceManager this$0;
    final boolean[] val$callbackReceived;
    final String val$packageName;

    public ClassSwiftServiceManager$1(ClassSwiftServiceManager this$0, boolean[] callbackReceived, String packageName) {
        this.this$0 = this$0;
        this.val$callbackReceived = callbackReceived;
        this.val$packageName = packageName;
    }

    public static void forwardEvent(ClassSwiftServiceManager$1 callback, String packageName, String jsonMsg) {
        callback.forwardEventToFlutter(packageName, jsonMsg);
    }

    // Runs on the manager's handler; forwards the event only while the service is set.
    private void forwardEventToFlutter(String packageName, String jsonMsg) {
        ClassSwiftServiceManager manager = this.this$0;
        manager.packageName = packageName;
        if (manager.service != null) {
            c_2 messenger = MainActivity.messenger;
            if (messenger != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("action", "com.pelrotro.classswift.ACTION_CLASSSWIFT");
                map.put("payload", jsonMsg == null ? "" : jsonMsg);
                new p(messenger, "com.pelrotro.droid.whiteboard/classswift").a("onClassSwiftBroadcast", map, null);
            }
        }
    }

    @Override
    public void onEvent(String jsonMsg) {
        Log.i("ClassSwiftLaunch", "ClassSwift callback jsonMsg: " + jsonMsg);
        if (!this.val$callbackReceived[0]) {
            this.val$callbackReceived[0] = true;
        }
        this.this$0.handler.post(new ActivityTask(this, this.val$packageName, jsonMsg, 0));
    }
}
