/*
 * Supplies VipSplashRemoteDataSource to the Dagger graph: VipRepositoryModule builds it from a
 * Retrofit that comes from an injected provider, and a null result is rejected.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.remote.VipSplashRemoteDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VipRepositoryModule_ProvideVipSplashRemoteDataSourceFactory implements Provider<VipSplashRemoteDataSource> {
  private final VipRepositoryModule module;

  /**
   * Held as a Provider so that Retrofit is requested only when get runs, not when this factory is
   * built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public VipRepositoryModule_ProvideVipSplashRemoteDataSourceFactory(VipRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VipSplashRemoteDataSource get() {
    return provideVipSplashRemoteDataSource(module, retrofitProvider.get());
  }

  public static VipRepositoryModule_ProvideVipSplashRemoteDataSourceFactory create(
      VipRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new VipRepositoryModule_ProvideVipSplashRemoteDataSourceFactory(module, retrofitProvider);
  }

  public static VipSplashRemoteDataSource provideVipSplashRemoteDataSource(VipRepositoryModule module,
      Retrofit retrofit) {
    // Throws NullPointerException if the module method returns null instead of a source.
    return Preconditions.checkNotNullFromProvides(module.provideVipSplashRemoteDataSource(retrofit));
  }
}
