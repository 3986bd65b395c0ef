/*
 * Supplies a VipMainRemoteDataSource by getting a Retrofit from its provider and handing it to the
 * module method. Each get produces a new source around a freshly created VipApiService proxy.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.remote.VipMainRemoteDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class VipRepositoryModule_ProvideVipMainRemoteDataSourceFactory implements Provider<VipMainRemoteDataSource> {
  private final VipRepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public VipRepositoryModule_ProvideVipMainRemoteDataSourceFactory(VipRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VipMainRemoteDataSource get() {
    // The Retrofit is fetched on every get, not stored at construction, so a provider that changes
    // what it returns is picked up on the next call.
    return provideVipMainRemoteDataSource(module, retrofitProvider.get());
  }

  public static VipRepositoryModule_ProvideVipMainRemoteDataSourceFactory create(
      VipRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new VipRepositoryModule_ProvideVipMainRemoteDataSourceFactory(module, retrofitProvider);
  }

  public static VipMainRemoteDataSource provideVipMainRemoteDataSource(
      VipRepositoryModule instance, Retrofit retrofit) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVipMainRemoteDataSource(retrofit));
  }
}
