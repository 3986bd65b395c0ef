/*
 * Supplies VipDeviceRemoteDataSource to the Dagger graph by asking VipRepositoryModule for it with
 * a Retrofit taken from an injected provider, and rejects a null result.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.remote.VipDeviceRemoteDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VipRepositoryModule_ProvideVipRemoteDataSourceFactory implements Provider<VipDeviceRemoteDataSource> {
  private final VipRepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public VipRepositoryModule_ProvideVipRemoteDataSourceFactory(VipRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VipDeviceRemoteDataSource get() {
    // Each call pulls a Retrofit from retrofitProvider and asks the module again; nothing is
    // cached here.
    return provideVipRemoteDataSource(module, retrofitProvider.get());
  }

  public static VipRepositoryModule_ProvideVipRemoteDataSourceFactory create(
      VipRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new VipRepositoryModule_ProvideVipRemoteDataSourceFactory(module, retrofitProvider);
  }

  /**
   * The static form lets callers build the source from a module and Retrofit they already hold,
   * without a Provider.
   */
  public static VipDeviceRemoteDataSource provideVipRemoteDataSource(VipRepositoryModule module,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.provideVipRemoteDataSource(retrofit));
  }
}
