/*
 * Declares a binder interface for a service that accepts string messages through send and keeps
 * client callbacks registered and unregistered by the client. Stub is the receiving side:
 * onTransact reads each incoming Parcel, checks the interface token and calls the matching
 * abstract method. Proxy is the calling side: it writes the arguments and token into a Parcel and
 * blocks on transact. asInterface picks between the two, and Default provides no-op methods.
 */
package com.pelrotro.classswift.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMyViewBoardBinder extends IInterface {
    public static final String DESCRIPTOR = "com.pelrotro.classswift.service.IMyViewBoardBinder";

    void registerCallback(IMyViewBoardCallback iMyViewBoardCallback) throws RemoteException;

    void send(String str) throws RemoteException;

    void unregisterCallback(IMyViewBoardCallback iMyViewBoardCallback) throws RemoteException;

    public static abstract class Stub extends Binder implements IMyViewBoardBinder {
        /**
         * These codes are shared by Proxy when it writes a call and by onTransact when it reads
         * one, so each method must map to the same number on both sides. send uses 1, which equals
         * IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_registerCallback = 2;
        static final int TRANSACTION_send = 1;
        static final int TRANSACTION_unregisterCallback = 3;

        /**
         * Within the same process, queryLocalInterface returns the Stub registered by
         * attachInterface, and its methods are called directly with no parceling. A binder from
         * another process returns null here and gets wrapped in a new Proxy. A null binder gives
         * null rather than a Proxy.
         */
        public static IMyViewBoardBinder asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(IMyViewBoardBinder.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IMyViewBoardBinder)) {
                return new Proxy(binder);
            }
            return (IMyViewBoardBinder) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only application call codes carry an interface token, so system codes such as
            // INTERFACE_TRANSACTION skip this check. enforceInterface throws if the caller wrote a
            // different descriptor.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(IMyViewBoardBinder.DESCRIPTOR);
            }
            // Answers the framework's descriptor query by writing DESCRIPTOR, without calling any
            // method of this interface.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(IMyViewBoardBinder.DESCRIPTOR);
                return true;
            }
            // The argument order read here must match the write order in the Proxy method with the
            // same code. Each branch writes writeNoException so that the caller's readException
            // returns normally.
            if (code != TRANSACTION_send) {
                if (code == TRANSACTION_registerCallback) {
                    // The callback arrives as a raw binder and is wrapped again. A caller in
                    // another process produces a new Proxy on every call, so the same callback
                    // reaches registerCallback and unregisterCallback as different objects. Only
                    // asBinder() identifies it as the same callback.
                    registerCallback(IMyViewBoardCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                if (code != TRANSACTION_unregisterCallback) {
                    // Unknown codes go to Binder's default handling, which returns false for codes
                    // it does not recognize.
                    return super.onTransact(code, data, reply, flags);
                }
                unregisterCallback(IMyViewBoardCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            send(data.readString());
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IMyViewBoardBinder {
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return IMyViewBoardBinder.DESCRIPTOR;
            }

            @Override // com.pelrotro.classswift.service.IMyViewBoardBinder
            public void send(String value) throws RemoteException {
                // The Parcels come from a shared pool and are recycled in the finally block, so
                // they go back to the pool even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IMyViewBoardBinder.DESCRIPTOR);
                    data.writeString(value);
                    // A flags value of 0 makes the call synchronous, so the caller blocks until
                    // the service's send returns.
                    this.mRemote.transact(TRANSACTION_send, data, reply, 0);
                    // Rethrows on this side any exception that the remote onTransact wrote into
                    // the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.pelrotro.classswift.service.IMyViewBoardBinder
            public void registerCallback(IMyViewBoardCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IMyViewBoardBinder.DESCRIPTOR);
                    // Writes the callback's binder, or a null binder when callback is null.
                    // onTransact reads it back with readStrongBinder.
                    data.writeStrongInterface(callback);
                    this.mRemote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.pelrotro.classswift.service.IMyViewBoardBinder
            public void unregisterCallback(IMyViewBoardCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IMyViewBoardBinder.DESCRIPTOR);
                    data.writeStrongInterface(callback);
                    this.mRemote.transact(TRANSACTION_unregisterCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR, which is what lets asInterface return it
            // directly to callers in the same process.
            attachInterface(this, IMyViewBoardBinder.DESCRIPTOR);
        }
    }

    /**
     * Every method does nothing and asBinder returns null, so this class cannot be sent across
     * processes.
     */
    public static class Default implements IMyViewBoardBinder {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.pelrotro.classswift.service.IMyViewBoardBinder
        public void registerCallback(IMyViewBoardCallback listener) throws RemoteException {
        }

        @Override // com.pelrotro.classswift.service.IMyViewBoardBinder
        public void send(String jsonMsg) throws RemoteException {
        }

        @Override // com.pelrotro.classswift.service.IMyViewBoardBinder
        public void unregisterCallback(IMyViewBoardCallback listener) throws RemoteException {
        }
    }
}
