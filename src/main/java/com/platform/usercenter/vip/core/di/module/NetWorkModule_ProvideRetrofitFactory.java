/*
 * Supplies a Retrofit by getting an McNetworkModule from its provider and passing it to
 * NetWorkModule.provideRetrofit. Each get asks the network-module provider again rather than
 * reusing an earlier result.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.mcnetwork.McNetworkModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class NetWorkModule_ProvideRetrofitFactory implements Provider<Retrofit> {
  private final NetWorkModule module;

  private final Provider<McNetworkModule> networkModuleProvider;

  public NetWorkModule_ProvideRetrofitFactory(NetWorkModule module,
      Provider<McNetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, networkModuleProvider.get());
  }

  public static NetWorkModule_ProvideRetrofitFactory create(NetWorkModule module,
      Provider<McNetworkModule> networkModuleProvider) {
    return new NetWorkModule_ProvideRetrofitFactory(module, networkModuleProvider);
  }

  public static Retrofit provideRetrofit(NetWorkModule instance, McNetworkModule networkModule) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException
    // here, so a null Retrofit never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(networkModule));
  }
}
