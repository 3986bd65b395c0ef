/*
 * Supplies a VipMineRemoteDataSource by getting a Retrofit from its provider and passing it to the
 * module method. Each get yields a new source wrapping its own VipApiService proxy.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.remote.VipMineRemoteDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class VipRepositoryModule_ProvideVipMineRemoteDataSourceFactory implements Provider<VipMineRemoteDataSource> {
  private final VipRepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public VipRepositoryModule_ProvideVipMineRemoteDataSourceFactory(VipRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VipMineRemoteDataSource get() {
    // The Retrofit provider is consulted on every get rather than once, so each source is built
    // from the Retrofit available at that call.
    return provideVipMineRemoteDataSource(module, retrofitProvider.get());
  }

  public static VipRepositoryModule_ProvideVipMineRemoteDataSourceFactory create(
      VipRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new VipRepositoryModule_ProvideVipMineRemoteDataSourceFactory(module, retrofitProvider);
  }

  public static VipMineRemoteDataSource provideVipMineRemoteDataSource(VipRepositoryModule instance,
      Retrofit retrofit) {
    // A null result from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVipMineRemoteDataSource(retrofit));
  }
}
