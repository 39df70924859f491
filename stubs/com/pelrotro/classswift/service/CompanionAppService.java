// Stand-in for the companion app's bound service (another program, installed beside this one). It
// keeps every message the app sends it and calls the registered callback's onEvent when a run or a
// test makes it send an event. Tests hand its binder to Robolectric's service binding.
package com.pelrotro.classswift.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class CompanionAppService extends Service {
    public final List<String> received = new ArrayList<>();
    public IMyViewBoardCallback callback;

    private final IMyViewBoardBinder.Stub binder = new IMyViewBoardBinder.Stub() {
        @Override
        public void send(String jsonMsg) {
            received.add(jsonMsg);
        }

        @Override
        public void registerCallback(IMyViewBoardCallback listener) {
            callback = listener;
        }

        @Override
        public void unregisterCallback(IMyViewBoardCallback listener) {
            if (callback != null && listener != null && callback.asBinder() == listener.asBinder()) {
                callback = null;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Sends an event to the app through the callback it registered; with none, it goes nowhere. */
    public void sendEvent(String jsonMsg) throws RemoteException {
        if (callback != null) {
            callback.onEvent(jsonMsg);
        }
    }
}
