/*
 * Client-side Binder proxy for the service interface: commonInterface marshals two strings and two
 * callback binders, sends transaction 1, and returns the int that the remote writes after its
 * exception status.
 */
package com.unionpay.tsmservice.mini;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class TsmServiceMiniProxy implements com.unionpay.tsmservice.mini.ITsmServiceMini
{
  public static ITsmServiceMini defaultImpl;
  private IBinder remote;
  
  TsmServiceMiniProxy(IBinder remote)
  {
    this.remote = remote;
  }
  
  public final IBinder asBinder()
  {
    return this.remote;
  }
  
  public final int commonInterface(String command, String payload, com.unionpay.tsmservice.mini.ITsmCallback callback, com.unionpay.tsmservice.mini.ITsmProgressCallback progressCallback)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.unionpay.tsmservice.mini.ITsmServiceMini");
      data.writeString(command);
      data.writeString(payload);
      // Callbacks travel as binder references so the remote can call back into this process, and a
      // null callback is written as a null binder.
      data.writeStrongBinder(callback != null ? callback.asBinder() : null);
      data.writeStrongBinder(progressCallback != null ? progressCallback.asBinder() : null);
      boolean handled = this.remote.transact(1, data, reply, 0);
      if ((!handled) && (ITsmServiceMini.Stub.getDefaultImpl() != null)) {
        // Falls back to the Stub's default implementation only when the remote leaves the
        // transaction unhandled.
        return ITsmServiceMini.Stub.getDefaultImpl().commonInterface(command, payload, callback, progressCallback);
      }
      reply.readException();
      return reply.readInt();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
