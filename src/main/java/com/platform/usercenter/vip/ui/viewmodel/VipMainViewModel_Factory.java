/*
 * Supplies VipMainViewModel for injection: each get asks the wrapped provider for a repository,
 * casts it to IVipMainRepository and passes it to newInstance. create builds the factory itself.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import javax.inject.Provider;

import com.platform.usercenter.vip.repository.IVipMainRepository;

public final class VipMainViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public VipMainViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VipMainViewModel get() {
    return newInstance((IVipMainRepository) repositoryProvider.get());
  }

  public static VipMainViewModel_Factory create(
      Provider repositoryProvider) {
    return new VipMainViewModel_Factory(repositoryProvider);
  }

  public static VipMainViewModel newInstance(IVipMainRepository repository) {
    return new VipMainViewModel(repository);
  }
}
