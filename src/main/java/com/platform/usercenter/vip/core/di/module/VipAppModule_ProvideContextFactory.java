/*
 * Supplies the Context that VipAppModule.provideContext returns, calling it again on every get.
 * The static provideContext lets callers skip the factory object.
 */
package com.platform.usercenter.vip.core.di.module;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class VipAppModule_ProvideContextFactory implements Provider<Context> {
  private final VipAppModule module;

  public VipAppModule_ProvideContextFactory(VipAppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static VipAppModule_ProvideContextFactory create(VipAppModule module) {
    return new VipAppModule_ProvideContextFactory(module);
  }

  public static Context provideContext(VipAppModule instance) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
