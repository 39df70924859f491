/*
 * Carries shelf-motor commands across an Android Binder boundary. The interface lists nine calls.
 * Stub turns incoming transactions back into calls on a local implementation, and Proxy turns each
 * client call into a transaction on a remote IBinder. Both sides rely on the same descriptor
 * string and TRANSACTION_ codes, and on one parcel layout: the interface token, then any int
 * argument, and in the reply an exception header followed by one int. Booleans travel as 1 or 0,
 * and asInterface chooses between the local object and a Proxy so callers use the interface the
 * same way in either case.
 */
package com.renvivex.libelectricshelf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call through Proxy can fail in the Binder
 * transport, while a same-process Stub implementation is called directly.
 */
public interface IElectricShelfAidl extends IInterface {

   boolean down() throws RemoteException;

   int getElectricShelfVersionCode() throws RemoteException;

   int getMotorCount() throws RemoteException;

   /**
    * The int argument is passed through unchanged, with no range check on either side of the
    * transaction.
    */
   boolean movePosition(int position) throws RemoteException;

   boolean rotationBack() throws RemoteException;

   boolean rotationFront() throws RemoteException;

   boolean saveNowPosition(int position) throws RemoteException;

   boolean stopAllElectricShelf() throws RemoteException;

   boolean up() throws RemoteException;

   /**
    * A service subclasses Stub and implements the nine methods; Binder then delivers each client
    * transaction to onTransact, which dispatches it to them.
    */
   public abstract static class Stub extends Binder implements IElectricShelfAidl {

      /**
       * The transaction codes of the methods, shared by Stub.onTransact and Proxy; they must stay
       * as the service defines them.
       */
      static final int TRANSACTION_down = 2;
      private static final String DESCRIPTOR = "com.renvivex.libelectricshelf.IElectricShelfAidl";
      static final int TRANSACTION_getElectricShelfVersionCode = 9;
      static final int TRANSACTION_getMotorCount = 8;
      static final int TRANSACTION_movePosition = 7;
      static final int TRANSACTION_rotationBack = 4;
      static final int TRANSACTION_rotationFront = 3;
      static final int TRANSACTION_saveNowPosition = 6;
      static final int TRANSACTION_stopAllElectricShelf = 5;
      static final int TRANSACTION_up = 1;


      /**
       * Registering this object under the descriptor makes queryLocalInterface return it, which is
       * what lets asInterface skip the Proxy inside the same process.
       */
      public Stub() {
         this.attachInterface(this, "com.renvivex.libelectricshelf.IElectricShelfAidl");
      }

      /**
       * Returns null for a null binder, the binder's own object when it is local and implements
       * this interface, and otherwise a new Proxy around the binder, created afresh on each call.
       */
      public static IElectricShelfAidl asInterface(IBinder binder) {
         if(binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.renvivex.libelectricshelf.IElectricShelfAidl");
            return (IElectricShelfAidl)(localInterface != null && localInterface instanceof IElectricShelfAidl?(IElectricShelfAidl)localInterface:new IElectricShelfAidl.Stub.Proxy(binder));
         }
      }

      public IBinder asBinder() {
         return this;
      }

      /**
       * Each known code checks the token, calls the matching method, then writes an empty
       * exception header and the result; returning true tells Binder the code was handled.
       */
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         case TRANSACTION_up:
            // enforceInterface reads the token written by Proxy and throws SecurityException if it
            // names another interface, so a mismatched caller fails before any motor method runs.
            data.enforceInterface("com.renvivex.libelectricshelf.IElectricShelfAidl");
            boolean upResult = this.up();
            // The header must precede the result because Proxy calls readException before readInt;
            // reversing them would make the client misread the reply.
            reply.writeNoException();
            // true is sent as 1 and false as 0, the same in every boolean case below.
            reply.writeInt(upResult?1:0);
            return true;
         case TRANSACTION_down:
            data.enforceInterface("com.renvivex.libelectricshelf.IElectricShelfAidl");
            boolean downResult = this.down();
            reply.writeNoException();
            reply.writeInt(downResult?1:0);
            return true;
         case TRANSACTION_rotationFront:
            data.enforceInterface("com.renvivex.libelectricshelf.IElectricShelfAidl");
            boolean rotationFrontResult = this.rotationFront();
            reply.writeNoException();
            reply.writeInt(rotationFrontResult?1:0);
            return true;
         case TRANSACTION_rotationBack:
            data.enforceInterface("com.renvivex.libelectricshelf.IElectricShelfAidl");
            boolean rotationBackResult = this.rotationBack();
            reply.writeNoException();
            reply.writeInt(rotationBackResult?1:0);
            return true;
         case TRANSACTION_stopAllElectricShelf:
            data.enforceInterface("com.renvivex.libelectricshelf.IElectricShelfAidl");
            boolean stopAllResult = this.stopAllElectricShelf();
            reply.writeNoException();
            reply.writeInt(stopAllResult?1:0);
            return true;
         case TRANSACTION_saveNowPosition:
            data.enforceInterface("com.renvivex.libelectricshelf.IElectricShelfAidl");
            // The position is read right after the token, in the order Proxy.saveNowPosition
            // writes it.
            boolean saveNowPositionResult = this.saveNowPosition(data.readInt());
            reply.writeNoException();
            reply.writeInt(saveNowPositionResult?1:0);
            return true;
         case TRANSACTION_movePosition:
            data.enforceInterface("com.renvivex.libelectricshelf.IElectricShelfAidl");
            boolean movePositionResult = this.movePosition(data.readInt());
            reply.writeNoException();
            reply.writeInt(movePositionResult?1:0);
            return true;
         case TRANSACTION_getMotorCount:
            data.enforceInterface("com.renvivex.libelectricshelf.IElectricShelfAidl");
            int motorCount = this.getMotorCount();
            reply.writeNoException();
            reply.writeInt(motorCount);
            return true;
         case TRANSACTION_getElectricShelfVersionCode:
            data.enforceInterface("com.renvivex.libelectricshelf.IElectricShelfAidl");
            int versionCode = this.getElectricShelfVersionCode();
            reply.writeNoException();
            reply.writeInt(versionCode);
            return true;
         // This Binder query for the descriptor carries no interface token, so it is answered
         // without enforceInterface.
         case INTERFACE_TRANSACTION:
            reply.writeString("com.renvivex.libelectricshelf.IElectricShelfAidl");
            return true;
         default:
            // Codes not listed here go to Binder.onTransact, which handles the platform's own
            // codes.
            return super.onTransact(code, data, reply, flags);
         }
      }

      /**
       * Client side: each method marshals its call into a two-way transaction on mRemote and
       * decodes the single int in the reply.
       */
      public static class Proxy implements IElectricShelfAidl {

         /**
          * Set once in the constructor and returned by asBinder, so anything done through asBinder
          * acts on the remote object.
          */
         private IBinder mRemote;


         public Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public boolean down() throws RemoteException {
            // Both parcels come from the Parcel pool and go back in the finally block even when
            // transact or readException throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
               data.writeInterfaceToken("com.renvivex.libelectricshelf.IElectricShelfAidl");
               // Flags 0 makes a two-way call: transact blocks until the remote onTransact has
               // filled reply.
               this.mRemote.transact(Stub.TRANSACTION_down, data, reply, 0);
               // readException rethrows an exception the service wrote into the reply header; the
               // result int is read only after it passes.
               reply.readException();
               boolean value;
               // Any nonzero int counts as true; only 0 gives false.
               if(reply.readInt() != 0) {
                  value = true;
               } else {
                  value = false;
               }

               result = value;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int getElectricShelfVersionCode() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.renvivex.libelectricshelf.IElectricShelfAidl");
               this.mRemote.transact(Stub.TRANSACTION_getElectricShelfVersionCode, data, reply, 0);
               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         /**
          * Returns the descriptor directly, without a transaction.
          */
         public String getInterfaceDescriptor() {
            return "com.renvivex.libelectricshelf.IElectricShelfAidl";
         }

         public int getMotorCount() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.renvivex.libelectricshelf.IElectricShelfAidl");
               this.mRemote.transact(Stub.TRANSACTION_getMotorCount, data, reply, 0);
               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public boolean movePosition(int position) throws RemoteException {
            // value starts true and is cleared only when the reply int is 0, which decodes the
            // same as the if/else in down: 0 gives false, anything else true.
            boolean value = true;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
               data.writeInterfaceToken("com.renvivex.libelectricshelf.IElectricShelfAidl");
               // The argument goes after the token, the order Stub.onTransact reads them in.
               data.writeInt(position);
               this.mRemote.transact(Stub.TRANSACTION_movePosition, data, reply, 0);
               reply.readException();
               if(reply.readInt() == 0) {
                  value = false;
               }

               result = value;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public boolean rotationBack() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
               data.writeInterfaceToken("com.renvivex.libelectricshelf.IElectricShelfAidl");
               this.mRemote.transact(Stub.TRANSACTION_rotationBack, data, reply, 0);
               reply.readException();
               boolean value;
               if(reply.readInt() != 0) {
                  value = true;
               } else {
                  value = false;
               }

               result = value;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public boolean rotationFront() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
               data.writeInterfaceToken("com.renvivex.libelectricshelf.IElectricShelfAidl");
               this.mRemote.transact(Stub.TRANSACTION_rotationFront, data, reply, 0);
               reply.readException();
               boolean value;
               if(reply.readInt() != 0) {
                  value = true;
               } else {
                  value = false;
               }

               result = value;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public boolean saveNowPosition(int position) throws RemoteException {
            // Same decoding as movePosition: only a reply of 0 gives false.
            boolean value = true;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
               data.writeInterfaceToken("com.renvivex.libelectricshelf.IElectricShelfAidl");
               data.writeInt(position);
               this.mRemote.transact(Stub.TRANSACTION_saveNowPosition, data, reply, 0);
               reply.readException();
               if(reply.readInt() == 0) {
                  value = false;
               }

               result = value;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public boolean stopAllElectricShelf() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
               data.writeInterfaceToken("com.renvivex.libelectricshelf.IElectricShelfAidl");
               this.mRemote.transact(Stub.TRANSACTION_stopAllElectricShelf, data, reply, 0);
               reply.readException();
               boolean value;
               if(reply.readInt() != 0) {
                  value = true;
               } else {
                  value = false;
               }

               result = value;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         /**
          * A false result comes from the service itself; a transport failure surfaces as
          * RemoteException instead.
          */
         public boolean up() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
               data.writeInterfaceToken("com.renvivex.libelectricshelf.IElectricShelfAidl");
               this.mRemote.transact(Stub.TRANSACTION_up, data, reply, 0);
               reply.readException();
               boolean value;
               if(reply.readInt() != 0) {
                  value = true;
               } else {
                  value = false;
               }

               result = value;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }
      }
   }
}
