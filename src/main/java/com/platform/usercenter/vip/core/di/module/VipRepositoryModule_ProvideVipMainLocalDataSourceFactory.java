/*
 * Supplies a VipMainLocalDataSource by calling the module's provideVipMainLocalDataSource on each
 * get. Every call creates a new source over the database that VipDatabase.getInstance returns.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.local.VipMainLocalDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class VipRepositoryModule_ProvideVipMainLocalDataSourceFactory implements Provider<VipMainLocalDataSource> {
  private final VipRepositoryModule module;

  public VipRepositoryModule_ProvideVipMainLocalDataSourceFactory(VipRepositoryModule module) {
    this.module = module;
  }

  @Override
  public VipMainLocalDataSource get() {
    return provideVipMainLocalDataSource(module);
  }

  public static VipRepositoryModule_ProvideVipMainLocalDataSourceFactory create(
      VipRepositoryModule module) {
    return new VipRepositoryModule_ProvideVipMainLocalDataSourceFactory(module);
  }

  public static VipMainLocalDataSource provideVipMainLocalDataSource(VipRepositoryModule instance) {
    // A null result throws a NullPointerException here rather than passing null to whoever asked.
    return Preconditions.checkNotNullFromProvides(instance.provideVipMainLocalDataSource());
  }
}
