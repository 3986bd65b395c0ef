package com.platform.usercenter.vip.ui.viewmodel;

import be.a_2;

import com.platform.usercenter.vip.repository.IVipHomeRepository;
import com.platform.usercenter.vip.repository.IVipMainRepository;
import com.platform.usercenter.vip.repository.IVipSplashRepository;

public final class VipSplashViewModel_Factory implements a_2 {
  private final a_2 repositoryProvider;

  private final a_2 mainRepositoryProvider;

  private final a_2 homeRepositoryProvider;

  public VipSplashViewModel_Factory(a_2 repositoryProvider,
      a_2 mainRepositoryProvider,
      a_2 homeRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public VipSplashViewModel get() {
    // Each get() fetches all three repositories anew and builds a new view model. The order is
    // splash, main, home, matching the constructor, and a provider of the wrong type fails at its
    // cast.
    return newInstance((IVipSplashRepository) repositoryProvider.get(),
        (IVipMainRepository) mainRepositoryProvider.get(), (IVipHomeRepository) homeRepositoryProvider.get());
  }

  public static VipSplashViewModel_Factory create(
      a_2 repositoryProvider,
      a_2 mainRepositoryProvider,
      a_2 homeRepositoryProvider) {
    // Argument order must match the constructor, since all three providers share one type and a
    // swap would only fail at get().
    return new VipSplashViewModel_Factory(repositoryProvider, mainRepositoryProvider, homeRepositoryProvider);
  }

  public static VipSplashViewModel newInstance(IVipSplashRepository repository, IVipMainRepository mainRepository, IVipHomeRepository homeRepository) {
    return new VipSplashViewModel(repository, mainRepository, homeRepository);
  }
}
