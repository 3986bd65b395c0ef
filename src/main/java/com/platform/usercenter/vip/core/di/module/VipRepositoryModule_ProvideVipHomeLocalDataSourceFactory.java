/*
 * Supplies a VipHomeLocalDataSource by calling VipRepositoryModule.provideVipHomeLocalDataSource
 * on each get. Every call builds a new source over the database from VipDatabase.getInstance.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.local.VipHomeLocalDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class VipRepositoryModule_ProvideVipHomeLocalDataSourceFactory implements Provider<VipHomeLocalDataSource> {
  private final VipRepositoryModule module;

  public VipRepositoryModule_ProvideVipHomeLocalDataSourceFactory(VipRepositoryModule module) {
    this.module = module;
  }

  @Override
  public VipHomeLocalDataSource get() {
    return provideVipHomeLocalDataSource(module);
  }

  public static VipRepositoryModule_ProvideVipHomeLocalDataSourceFactory create(
      VipRepositoryModule module) {
    return new VipRepositoryModule_ProvideVipHomeLocalDataSourceFactory(module);
  }

  public static VipHomeLocalDataSource provideVipHomeLocalDataSource(VipRepositoryModule instance) {
    // A null from the module method throws a NullPointerException here instead of being returned
    // to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideVipHomeLocalDataSource());
  }
}
