/*
 * Client-side Binder proxy for a callback interface. Each method writes the interface token and
 * its arguments into a Parcel, sends it over the remote IBinder with a fixed transaction code, and
 * rethrows any exception from the reply. When the remote leaves the code unhandled and the Stub
 * has a default implementation, the call goes to that implementation instead.
 */
package com.unionpay.tsmservice.mini;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class TsmCallbackProxy implements com.unionpay.tsmservice.mini.ITsmCallback
{
  public static ITsmCallback defaultImpl;
  private IBinder remote;
  
  TsmCallbackProxy(IBinder remote)
  {
    this.remote = remote;
  }
  
  public final IBinder asBinder()
  {
    return this.remote;
  }
  
  public final void onError(String errorCode, String errorMessage)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.unionpay.tsmservice.mini.ITsmCallback");
      data.writeString(errorCode);
      data.writeString(errorMessage);
      // Transaction code 2 identifies this method, and flag 0 makes the call block until the
      // remote replies.
      boolean handled = this.remote.transact(2, data, reply, 0);
      if ((!handled) && (ITsmCallback.Stub.getDefaultImpl() != null))
      {
        ITsmCallback.Stub.getDefaultImpl().onError(errorCode, errorMessage);
        return;
      }
      // Rethrows on this side any exception that the remote wrote into the reply.
      reply.readException();
      return;
    }
    finally
    {
      // Both parcels go back to the pool whether the call succeeded, threw, or went to the default
      // implementation.
      reply.recycle();
      data.recycle();
    }
  }
  
  public final void onResult(Bundle result)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.unionpay.tsmservice.mini.ITsmCallback");
      // 1 marks a present bundle, 0 a null one
      if (result != null)
      {
        data.writeInt(1);
        result.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      boolean handled = this.remote.transact(1, data, reply, 0);
      if ((!handled) && (ITsmCallback.Stub.getDefaultImpl() != null))
      {
        ITsmCallback.Stub.getDefaultImpl().onResult(result);
        return;
      }
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
