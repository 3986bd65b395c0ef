/*
 * Supplies an McNetworkModule by calling NetWorkModule.provideVipNetworkModule on every get. Each
 * call runs a fresh builder chain and creates a new PassThroughInterceptor.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.mcnetwork.McNetworkModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class NetWorkModule_ProvideVipNetworkModuleFactory implements Provider<McNetworkModule> {
  private final NetWorkModule module;

  public NetWorkModule_ProvideVipNetworkModuleFactory(NetWorkModule module) {
    this.module = module;
  }

  @Override
  public McNetworkModule get() {
    return provideVipNetworkModule(module);
  }

  public static NetWorkModule_ProvideVipNetworkModuleFactory create(NetWorkModule module) {
    return new NetWorkModule_ProvideVipNetworkModuleFactory(module);
  }

  public static McNetworkModule provideVipNetworkModule(NetWorkModule instance) {
    // A null result from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVipNetworkModule());
  }
}
