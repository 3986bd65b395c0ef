/*
 * Supplies a VipDeviceLocalDataSource through the module's provideVipLocalDataSource. Each get
 * builds a new source on McBaseApp's context.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.local.VipDeviceLocalDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class VipRepositoryModule_ProvideVipLocalDataSourceFactory implements Provider<VipDeviceLocalDataSource> {
  private final VipRepositoryModule module;

  public VipRepositoryModule_ProvideVipLocalDataSourceFactory(VipRepositoryModule module) {
    this.module = module;
  }

  @Override
  public VipDeviceLocalDataSource get() {
    return provideVipLocalDataSource(module);
  }

  public static VipRepositoryModule_ProvideVipLocalDataSourceFactory create(
      VipRepositoryModule module) {
    return new VipRepositoryModule_ProvideVipLocalDataSourceFactory(module);
  }

  public static VipDeviceLocalDataSource provideVipLocalDataSource(VipRepositoryModule instance) {
    // A null from the module method becomes a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideVipLocalDataSource());
  }
}
