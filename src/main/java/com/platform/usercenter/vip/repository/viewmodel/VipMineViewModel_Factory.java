/*
 * Builds VipMineViewModel instances for injection: each get() call pulls an IVipMineRepository
 * from the stored provider and hands it to newInstance, so every call yields a new view model.
 */
package com.platform.usercenter.vip.repository.viewmodel;

import javax.inject.Provider;

import com.platform.usercenter.vip.repository.IVipMineRepository;

public final class VipMineViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public VipMineViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VipMineViewModel get() {
    return newInstance((IVipMineRepository) repositoryProvider.get());
  }

  public static VipMineViewModel_Factory create(Provider repositoryProvider) {
    return new VipMineViewModel_Factory(repositoryProvider);
  }

  public static VipMineViewModel newInstance(IVipMineRepository repository) {
    return new VipMineViewModel(repository);
  }
}
