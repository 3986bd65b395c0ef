/*
 * Builds VipHomeRepository for dependency injection from providers of the remote and local home
 * data sources. get() asks each provider for an instance and passes both through newInstance, so
 * every get() call constructs a new repository and runs its ARouter lookup again. create() only
 * wraps the two providers.
 */
package com.platform.usercenter.vip.repository;

import javax.inject.Provider;

import com.platform.usercenter.vip.repository.local.VipHomeLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipHomeRemoteDataSource;

public final class VipHomeRepository_Factory implements Provider<VipHomeRepository> {
  private final Provider<VipHomeRemoteDataSource> remoteProvider;

  private final Provider<VipHomeLocalDataSource> localProvider;

  public VipHomeRepository_Factory(Provider<VipHomeRemoteDataSource> remoteProvider,
      Provider<VipHomeLocalDataSource> localProvider) {
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public VipHomeRepository get() {
    return newInstance(remoteProvider.get(), localProvider.get());
  }

  public static VipHomeRepository_Factory create(Provider<VipHomeRemoteDataSource> remoteProvider,
      Provider<VipHomeLocalDataSource> localProvider) {
    return new VipHomeRepository_Factory(remoteProvider, localProvider);
  }

  public static VipHomeRepository newInstance(VipHomeRemoteDataSource remote,
      VipHomeLocalDataSource local) {
    return new VipHomeRepository(remote, local);
  }
}
