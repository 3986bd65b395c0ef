/*
 * Defines a Binder contract for controlling a remote backup service with three commands: pause,
 * resume, and disconnect with a clear-account flag. Stub.asInterface wraps a service IBinder. In
 * the same process it returns the Stub itself; otherwise it returns a Proxy that writes each call
 * into a Parcel under a transaction code. On the service side, Stub.onTransact reads the same
 * codes and dispatches to the implementation's methods. A process-wide default implementation,
 * settable once, receives a call when the remote transact reports the code unhandled, and Default
 * supplies empty method bodies.
 */
package com.heytap.cloud.sdk.backup;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IControlBackup extends IInterface {
    String DESCRIPTOR = "com.heytap.cloud.sdk.backup.IControlBackup";

    public static abstract class Stub extends Binder implements IControlBackup {
        /**
         * These values must match the literal codes the Proxy passes to transact and the case
         * labels in onTransact; changing only one side sends calls to the wrong method.
         */
        static final int TRANSACTION_disconnectCloud = 3;
        static final int TRANSACTION_pauseCloud = 1;
        static final int TRANSACTION_resumeCloud = 2;

        private static class Proxy implements IControlBackup {
            /**
             * Shared by every Proxy; it is written only through setDefaultImpl and read only when
             * transact returns false.
             */
            public static IControlBackup sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void disconnectCloud(boolean clearAccount) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token lets enforceInterface in the receiving Stub reject a parcel
                    // written for another interface.
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The boolean travels as an int, true as 1 and false as 0, and onTransact
                    // treats any nonzero value as true.
                    _data.writeInt(clearAccount ? 1 : 0);
                    // transact returns false when the remote did not handle the code, and only
                    // then, with a default set, is the call served locally; otherwise
                    // readException rethrows an exception the service recorded in the reply.
                    if (!this.mRemote.transact(3, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().disconnectCloud(clearAccount);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    // Both parcels come from Parcel.obtain, so they are recycled in finally even
                    // when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void pauseCloud() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().pauseCloud();
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void resumeCloud() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(2, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().resumeCloud();
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The constructor's attachInterface lets queryLocalInterface find the Stub by descriptor
         * in its own process, which skips marshalling; any other binder gets a new Proxy, and null
         * gives null.
         */
        public static IControlBackup asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IControlBackup)) {
                return new Proxy(obj);
            }
            return (IControlBackup) iin;
        }

        public static IControlBackup getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * A second call throws even when given null; a first call with null returns false and
         * leaves no default.
         */
        public static boolean setDefaultImpl(IControlBackup impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's descriptor query and is answered with the
            // descriptor string; codes not listed fall through to Binder's own handling.
            if (code != INTERFACE_TRANSACTION) {
                switch (code) {
                    case 1:
                        data.enforceInterface(DESCRIPTOR);
                        pauseCloud();
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        resumeCloud();
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads the single int written by Proxy.disconnectCloud.
                        disconnectCloud(data.readInt() != 0);
                        reply.writeNoException();
                        return true;
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Every method does nothing and asBinder returns null, so this object has no binder behind it.
     */
    public static class Default implements IControlBackup {
        public IBinder asBinder() {
            return null;
        }

        public void disconnectCloud(boolean clearAccount) throws RemoteException {
        }

        public void pauseCloud() throws RemoteException {
        }

        public void resumeCloud() throws RemoteException {
        }
    }

    void disconnectCloud(boolean clearAccount) throws RemoteException;

    void pauseCloud() throws RemoteException;

    void resumeCloud() throws RemoteException;
}
