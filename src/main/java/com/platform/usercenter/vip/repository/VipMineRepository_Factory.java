/*
 * Dagger-style provider that builds a new VipMineRepository on each get() from the remote and
 * local data source providers.
 */
package com.platform.usercenter.vip.repository;

import javax.inject.Provider;

import com.platform.usercenter.vip.repository.local.VipMineLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipMineRemoteDataSource;

public final class VipMineRepository_Factory implements Provider {
  private final Provider remoteProvider;

  private final Provider localProvider;

  public VipMineRepository_Factory(Provider remoteProvider,
      Provider localProvider) {
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public VipMineRepository get() {
    // The raw providers are cast to the concrete data source types, and no instance is cached, so
    // each get() constructs a fresh repository.
    return newInstance((VipMineRemoteDataSource) remoteProvider.get(), (VipMineLocalDataSource) localProvider.get());
  }

  public static VipMineRepository_Factory create(
      Provider remoteProvider,
      Provider localProvider) {
    return new VipMineRepository_Factory(remoteProvider, localProvider);
  }

  /**
   * Builds the repository directly from already resolved data sources.
   */
  public static VipMineRepository newInstance(VipMineRemoteDataSource remote,
      VipMineLocalDataSource local) {
    return new VipMineRepository(remote, local);
  }
}
