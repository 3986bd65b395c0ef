/*
 * Stand-in for the device's battery policy service interface (com.oplus.remote.policy
 * .IRemoteClientInterface, an AIDL interface of a system service no registry serves): the two
 * calls the app makes, sent over the bound service's binder as AIDL does. The service itself is
 * not here; when it is absent, binding fails and the callers use their local estimate.
 */
package com.oplus.remote.policy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteClientInterface extends IInterface {

    /** Minutes of use left on the current charge. */
    long getLeftUsetime() throws RemoteException;

    int getBatteryHealthValue() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteClientInterface {
        static final String DESCRIPTOR = "com.oplus.remote.policy.IRemoteClientInterface";
        static final int TRANSACTION_getLeftUsetime = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getBatteryHealthValue = IBinder.FIRST_CALL_TRANSACTION + 1;

        public static IRemoteClientInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteClientInterface) {
                return (IRemoteClientInterface) local;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements IRemoteClientInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public long getLeftUsetime() throws RemoteException {
                Parcel reply = call(TRANSACTION_getLeftUsetime);
                long value = reply.readLong();
                reply.recycle();
                return value;
            }

            @Override
            public int getBatteryHealthValue() throws RemoteException {
                Parcel reply = call(TRANSACTION_getBatteryHealthValue);
                int value = reply.readInt();
                reply.recycle();
                return value;
            }
        }
    }
}
