package com.platform.usercenter.vip.repository;

import be.a_2;

import com.platform.usercenter.vip.repository.local.VipDeviceLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipDeviceRemoteDataSource;

/**
 * Each get() builds a new repository, pulling both data sources from their providers at that
 * moment.
 */
public final class VipDeviceRepository_Factory implements a_2 {
  private final a_2 mLocalProvider;

  private final a_2 mRemoteProvider;

  public VipDeviceRepository_Factory(a_2 mLocalProvider,
      a_2 mRemoteProvider) {
    this.mLocalProvider = mLocalProvider;
    this.mRemoteProvider = mRemoteProvider;
  }

  @Override
  public VipDeviceRepository get() {
    return newInstance((VipDeviceLocalDataSource) mLocalProvider.get(),
        (VipDeviceRemoteDataSource) mRemoteProvider.get());
  }

  public static VipDeviceRepository_Factory create(
      a_2 mLocalProvider,
      a_2 mRemoteProvider) {
    return new VipDeviceRepository_Factory(mLocalProvider, mRemoteProvider);
  }

  /**
   * Constructs directly from given instances without going through the providers.
   */
  public static VipDeviceRepository newInstance(VipDeviceLocalDataSource mLocal,
      VipDeviceRemoteDataSource mRemote) {
    return new VipDeviceRepository(mLocal, mRemote);
  }
}
