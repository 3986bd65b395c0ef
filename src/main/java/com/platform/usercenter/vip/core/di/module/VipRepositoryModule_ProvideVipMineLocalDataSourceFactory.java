/*
 * Supplies a VipMineLocalDataSource by calling the module's provideVipMineLocalDataSource on each
 * get. Each call makes a new source over the database from VipDatabase.getInstance.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.local.VipMineLocalDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class VipRepositoryModule_ProvideVipMineLocalDataSourceFactory implements Provider<VipMineLocalDataSource> {
  private final VipRepositoryModule module;

  public VipRepositoryModule_ProvideVipMineLocalDataSourceFactory(VipRepositoryModule module) {
    this.module = module;
  }

  @Override
  public VipMineLocalDataSource get() {
    return provideVipMineLocalDataSource(module);
  }

  public static VipRepositoryModule_ProvideVipMineLocalDataSourceFactory create(
      VipRepositoryModule module) {
    return new VipRepositoryModule_ProvideVipMineLocalDataSourceFactory(module);
  }

  public static VipMineLocalDataSource provideVipMineLocalDataSource(VipRepositoryModule instance) {
    // A null returned by the module method is turned into a NullPointerException rather than
    // handed to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideVipMineLocalDataSource());
  }
}
