/*
 * Supplies a VipHomeRemoteDataSource by first getting a Retrofit from its provider, then calling
 * the module method with it. Each get builds a new source that wraps a new VipApiService proxy.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.remote.VipHomeRemoteDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class VipRepositoryModule_ProvideVipHomeRemoteDataSourceFactory implements Provider<VipHomeRemoteDataSource> {
  private final VipRepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public VipRepositoryModule_ProvideVipHomeRemoteDataSourceFactory(VipRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VipHomeRemoteDataSource get() {
    // The Retrofit provider is read on every get, not once at construction, so the source always
    // uses whatever the provider currently returns.
    return provideVipHomeRemoteDataSource(module, retrofitProvider.get());
  }

  public static VipRepositoryModule_ProvideVipHomeRemoteDataSourceFactory create(
      VipRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new VipRepositoryModule_ProvideVipHomeRemoteDataSourceFactory(module, retrofitProvider);
  }

  public static VipHomeRemoteDataSource provideVipHomeRemoteDataSource(VipRepositoryModule instance,
      Retrofit retrofit) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVipHomeRemoteDataSource(retrofit));
  }
}
