/*
 * Dagger-style provider that builds a new VipSplashRepository on each get() from four data source
 * providers.
 */
package com.platform.usercenter.vip.repository;

import javax.inject.Provider;

import com.platform.usercenter.vip.repository.local.VipMainLocalDataSource;
import com.platform.usercenter.vip.repository.local.VipSplashLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipMainRemoteDataSource;
import com.platform.usercenter.vip.repository.remote.VipSplashRemoteDataSource;

public final class VipSplashRepository_Factory implements Provider {
  private final Provider remoteProvider;

  private final Provider localProvider;

  private final Provider vipMainRemoteDataSourceProvider;

  private final Provider vipMainLocalDataSourceProvider;

  public VipSplashRepository_Factory(Provider remoteProvider,
      Provider localProvider,
      Provider vipMainRemoteDataSourceProvider,
      Provider vipMainLocalDataSourceProvider) {
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
    this.vipMainRemoteDataSourceProvider = vipMainRemoteDataSourceProvider;
    this.vipMainLocalDataSourceProvider = vipMainLocalDataSourceProvider;
  }

  @Override
  public VipSplashRepository get() {
    // Each raw provider is cast to its concrete type. Because every field has the same raw
    // Provider type, the compiler cannot catch swapped arguments, so the order in create and in
    // the constructor must match remote, local, main remote, main local.
    return newInstance((VipSplashRemoteDataSource) remoteProvider.get(), (VipSplashLocalDataSource) localProvider.get(), (VipMainRemoteDataSource) vipMainRemoteDataSourceProvider.get(), (VipMainLocalDataSource) vipMainLocalDataSourceProvider.get());
  }

  /**
   * Arguments are stored in the same order as the constructor's parameters, which is also the
   * order get() reads them in.
   */
  public static VipSplashRepository_Factory create(
      Provider remoteProvider,
      Provider localProvider, Provider vipMainRemoteDataSourceProvider, Provider vipMainLocalDataSourceProvider) {
    return new VipSplashRepository_Factory(remoteProvider, localProvider, vipMainRemoteDataSourceProvider, vipMainLocalDataSourceProvider);
  }

  /**
   * Builds the repository directly from already resolved data sources, with no caching.
   */
  public static VipSplashRepository newInstance(VipSplashRemoteDataSource remote,
      VipSplashLocalDataSource local, VipMainRemoteDataSource vipMainRemoteDataSource, VipMainLocalDataSource vipMainLocalDataSource) {
    return new VipSplashRepository(remote, local, vipMainRemoteDataSource, vipMainLocalDataSource);
  }
}
