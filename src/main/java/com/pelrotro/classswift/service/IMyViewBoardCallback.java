/*
 * Declares the binder interface through which the service pushes string events back to a
 * registered client. Stub decodes incoming onEvent transactions and calls the client's
 * implementation. Proxy, used on the service side, writes the event and blocks until the client's
 * onEvent returns. asInterface chooses the local object or a Proxy.
 */
package com.pelrotro.classswift.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMyViewBoardCallback extends IInterface {
    public static final String DESCRIPTOR = "com.pelrotro.classswift.service.IMyViewBoardCallback";

    void onEvent(String str) throws RemoteException;

    public static abstract class Stub extends Binder implements IMyViewBoardCallback {
        /**
         * Must match between Proxy.onEvent and onTransact. It equals
         * IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_onEvent = 1;

        /**
         * Returns the local Stub if the binder was created in this process, null for a null
         * binder, and otherwise a newly created Proxy.
         */
        public static IMyViewBoardCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(IMyViewBoardCallback.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IMyViewBoardCallback)) {
                return new Proxy(binder);
            }
            return (IMyViewBoardCallback) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only call codes carry the token written by writeInterfaceToken. A mismatched
            // descriptor makes enforceInterface throw before onEvent runs.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(IMyViewBoardCallback.DESCRIPTOR);
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(IMyViewBoardCallback.DESCRIPTOR);
                return true;
            }
            // Any code other than onEvent or the descriptor query is passed to Binder's default
            // handling.
            if (code != TRANSACTION_onEvent) {
                return super.onTransact(code, data, reply, flags);
            }
            onEvent(data.readString());
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IMyViewBoardCallback {
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return IMyViewBoardCallback.DESCRIPTOR;
            }

            @Override // com.pelrotro.classswift.service.IMyViewBoardCallback
            public void onEvent(String eventJsonMsg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IMyViewBoardCallback.DESCRIPTOR);
                    data.writeString(eventJsonMsg);
                    // Flags of 0 make this a two-way call, so a slow client onEvent holds up the
                    // service thread that sends the event.
                    this.mRemote.transact(TRANSACTION_onEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling happens even when transact throws RemoteException, for example
                    // because the client process has died.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, IMyViewBoardCallback.DESCRIPTOR);
        }
    }

    /**
     * A no-op callback whose asBinder is null, so it cannot be passed through a Parcel to another
     * process.
     */
    public static class Default implements IMyViewBoardCallback {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.pelrotro.classswift.service.IMyViewBoardCallback
        public void onEvent(String eventJsonMsg) throws RemoteException {
        }
    }
}
