/*
 * Dagger-style provider that builds a new VipSettingRepository on each get() from one remote data
 * source provider.
 */
package com.platform.usercenter.vip.repository;

import javax.inject.Provider;

import com.platform.usercenter.vip.repository.remote.VipMineRemoteDataSource;

public final class VipSettingRepository_Factory implements Provider {
  private final Provider remoteProvider;

  public VipSettingRepository_Factory(Provider remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public VipSettingRepository get() {
    // The raw provider is cast to VipMineRemoteDataSource, and nothing is cached between calls.
    return newInstance((VipMineRemoteDataSource) remoteProvider.get());
  }

  public static VipSettingRepository_Factory create(
      Provider remoteProvider) {
    return new VipSettingRepository_Factory(remoteProvider);
  }

  public static VipSettingRepository newInstance(VipMineRemoteDataSource remote) {
    return new VipSettingRepository(remote);
  }
}
