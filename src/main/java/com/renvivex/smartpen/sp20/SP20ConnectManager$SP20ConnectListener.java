package com.renvivex.smartpen.sp20;

import android.os.RemoteException;

import com.renvivex.smartpen.aidl.ISmartPen20Listener;

/**
 * Binder listener stub that receives smart-pen events, built with a connection manager and a
 * handler. Its public constructor passes only the manager on to the private one.
 */
class SP20ConnectManager$SP20ConnectListener extends ISmartPen20Listener.Stub {
    SP20ConnectManager manager;

    private SP20ConnectManager$SP20ConnectListener(SP20ConnectManager manager) {
    }

    public SP20ConnectManager$SP20ConnectListener(SP20ConnectManager manager, SP20ConnectHandler handler) {
        this(manager);
    }

    @Override // com.renvivex.smartpen.aidl.ISmartPen20Listener
    public void onSmartPen20Event(String packageName, int type, int data) throws RemoteException {
        throw null;
    }
}
