/*
 * Supplies VipSplashLocalDataSource to the Dagger graph from VipRepositoryModule, which needs no
 * other dependency, and rejects a null result.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.local.VipSplashLocalDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VipRepositoryModule_ProvideVipSplashLocalDataSourceFactory implements Provider<VipSplashLocalDataSource> {
  private final VipRepositoryModule module;

  public VipRepositoryModule_ProvideVipSplashLocalDataSourceFactory(VipRepositoryModule module) {
    this.module = module;
  }

  @Override
  public VipSplashLocalDataSource get() {
    // Delegates to the static method on every call, so whether callers share one instance depends
    // only on the module.
    return provideVipSplashLocalDataSource(module);
  }

  public static VipRepositoryModule_ProvideVipSplashLocalDataSourceFactory create(
      VipRepositoryModule module) {
    return new VipRepositoryModule_ProvideVipSplashLocalDataSourceFactory(module);
  }

  public static VipSplashLocalDataSource provideVipSplashLocalDataSource(VipRepositoryModule module) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideVipSplashLocalDataSource());
  }
}
