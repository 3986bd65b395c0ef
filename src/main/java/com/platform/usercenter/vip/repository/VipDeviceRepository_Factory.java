/*
 * Provides VipDeviceRepository instances from two providers, one for the local data source and one
 * for the remote data source. Each get call asks both providers for their current values and
 * builds a new repository from them.
 */
package com.platform.usercenter.vip.repository;

import javax.inject.Provider;

import com.platform.usercenter.vip.repository.local.VipDeviceLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipDeviceRemoteDataSource;

public final class VipDeviceRepository_Factory implements Provider {
  private final Provider mLocalProvider;

  private final Provider mRemoteProvider;

  public VipDeviceRepository_Factory(Provider mLocalProvider,
      Provider mRemoteProvider) {
    this.mLocalProvider = mLocalProvider;
    this.mRemoteProvider = mRemoteProvider;
  }

  @Override
  public VipDeviceRepository get() {
    // The providers are raw types, so their values are cast to the two data source types here. A
    // provider that returns another type would throw ClassCastException.
    return newInstance((VipDeviceLocalDataSource) mLocalProvider.get(),
        (VipDeviceRemoteDataSource) mRemoteProvider.get());
  }

  public static VipDeviceRepository_Factory create(
      Provider mLocalProvider,
      Provider mRemoteProvider) {
    return new VipDeviceRepository_Factory(mLocalProvider, mRemoteProvider);
  }

  public static VipDeviceRepository newInstance(VipDeviceLocalDataSource mLocal,
      VipDeviceRemoteDataSource mRemote) {
    return new VipDeviceRepository(mLocal, mRemote);
  }
}
