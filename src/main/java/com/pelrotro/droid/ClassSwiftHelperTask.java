/*
 * Runs one fixed side effect chosen by kind, with no other state: kind 0 tells Flutter the app
 * started, kind 1 injects an M key press, and kind 2 tells Flutter the service disconnected. Any
 * other kind matches no case and does nothing.
 */
package com.pelrotro.droid;

import android.app.Instrumentation;
import android.util.Log;
import android.view.KeyEvent;

import messaging.BinaryMessenger;
import messaging.MethodChannel;

/**
 * Runs one fixed action per kind. Kinds 0 to 2 are here; the others are in ClassSwiftHelperTask.2.java.
 */
public final class ClassSwiftHelperTask implements Runnable {

    public final int kind;

    public ClassSwiftHelperTask(int kind) {
        this.kind = kind;
    }

    /**
     * The receiver is ignored and this always builds kind 0.
     */
    public ClassSwiftHelperTask(ClassSwiftReceiver receiver) {
        this.kind = 0;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ClassSwiftReceiver.forwardToFlutter("com.pelrotro.classswift.service.ACTION_APP_STARTED", "");
                return;
            case 1:
                // Any exception from the synchronous key injection is caught and only logged, so
                // this case never throws.
                try {
                    new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_M);
                    return;
                } catch (Exception e) {
                    Log.d("Hotkey", "hotkey init needs to trigger Keyboard mannually first,but this app is not system app so it may not work when asking a permission of 'INJECT_EVENTS'");
                    return;
                }
            case 2:
                BinaryMessenger messenger = MainActivity.messenger;
                // With no messenger set, the disconnect notice is dropped.
                if (messenger != null) {
                    new MethodChannel(messenger, "com.pelrotro.droid.whiteboard/classswift").invokeMethod("onClassSwiftServiceDisconnected", null, null);
                    return;
                }
                return;
        }
    }
}
