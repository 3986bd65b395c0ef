package com.platform.usercenter.vip.repository.viewmodel;

import be.a_2;

import com.platform.usercenter.vip.repository.IVipMineRepository;

public final class VipMineViewModel_Factory implements a_2 {
  private final a_2 repositoryProvider;

  public VipMineViewModel_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VipMineViewModel get() {
    // The provider is queried on every call, so each get() builds a new VipMineViewModel.
    return newInstance((IVipMineRepository) repositoryProvider.get());
  }

  public static VipMineViewModel_Factory create(a_2 repositoryProvider) {
    return new VipMineViewModel_Factory(repositoryProvider);
  }

  public static VipMineViewModel newInstance(IVipMineRepository repository) {
    return new VipMineViewModel(repository);
  }
}
