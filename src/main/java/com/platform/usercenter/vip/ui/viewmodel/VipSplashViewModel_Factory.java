/*
 * Builds VipSplashViewModel instances for injection. get pulls one object from each of three
 * providers and passes them to the constructor. create and newInstance are static shortcuts that
 * build the factory or the ViewModel directly.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import javax.inject.Provider;

import com.platform.usercenter.vip.repository.IVipHomeRepository;
import com.platform.usercenter.vip.repository.IVipMainRepository;
import com.platform.usercenter.vip.repository.IVipSplashRepository;

public final class VipSplashViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  private final Provider mainRepositoryProvider;

  private final Provider homeRepositoryProvider;

  public VipSplashViewModel_Factory(Provider repositoryProvider,
      Provider mainRepositoryProvider,
      Provider homeRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public VipSplashViewModel get() {
    // Arguments are passed by position, splash then main then home repository, matching the
    // constructor's order. Each provider is asked anew on every get. A provider returning the
    // wrong type fails here with a ClassCastException.
    return newInstance((IVipSplashRepository) repositoryProvider.get(),
        (IVipMainRepository) mainRepositoryProvider.get(), (IVipHomeRepository) homeRepositoryProvider.get());
  }

  public static VipSplashViewModel_Factory create(
      Provider repositoryProvider,
      Provider mainRepositoryProvider,
      Provider homeRepositoryProvider) {
    return new VipSplashViewModel_Factory(repositoryProvider, mainRepositoryProvider, homeRepositoryProvider);
  }

  public static VipSplashViewModel newInstance(IVipSplashRepository repository, IVipMainRepository mainRepository, IVipHomeRepository homeRepository) {
    return new VipSplashViewModel(repository, mainRepository, homeRepository);
  }
}
