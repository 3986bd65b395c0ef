/*
 * Builds VipMainRepository for dependency injection from providers of the remote main data source,
 * the local main data source and the splash local data source. get() asks all three providers for
 * instances and passes them to newInstance in the constructor's order: remote, local, then splash.
 * Each get() call therefore yields a new repository. create() only stores the providers. The third
 * provider field and the third newInstance parameter carry the VipSplashLocalDataSource, which the
 * repository uses for the quick-start flag.
 */
package com.platform.usercenter.vip.repository;

import javax.inject.Provider;

import com.platform.usercenter.vip.repository.local.VipMainLocalDataSource;
import com.platform.usercenter.vip.repository.local.VipSplashLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipMainRemoteDataSource;

public final class VipMainRepository_Factory implements Provider<VipMainRepository> {
  private final Provider<VipMainRemoteDataSource> remoteProvider;

  private final Provider<VipMainLocalDataSource> localProvider;

  private final Provider<VipSplashLocalDataSource> vipMainLocalDataSourceProvider;

  public VipMainRepository_Factory(Provider<VipMainRemoteDataSource> remoteProvider,
      Provider<VipMainLocalDataSource> localProvider,
      Provider<VipSplashLocalDataSource> vipMainLocalDataSourceProvider) {
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
    this.vipMainLocalDataSourceProvider = vipMainLocalDataSourceProvider;
  }

  @Override
  public VipMainRepository get() {
    return newInstance(remoteProvider.get(), localProvider.get(), vipMainLocalDataSourceProvider.get());
  }

  public static VipMainRepository_Factory create(Provider<VipMainRemoteDataSource> remoteProvider,
      Provider<VipMainLocalDataSource> localProvider,
      Provider<VipSplashLocalDataSource> vipMainLocalDataSourceProvider) {
    return new VipMainRepository_Factory(remoteProvider, localProvider, vipMainLocalDataSourceProvider);
  }

  public static VipMainRepository newInstance(VipMainRemoteDataSource remote,
      VipMainLocalDataSource local, VipSplashLocalDataSource vipMainLocalDataSource) {
    return new VipMainRepository(remote, local, vipMainLocalDataSource);
  }
}
