package com.platform.usercenter.vip.repository.viewmodel;

import be.a_2;

import com.platform.usercenter.vip.repository.IVipMainRepository;
import com.platform.usercenter.vip.repository.IVipSettingRepository;

public final class VipSettingViewModel_Factory implements a_2 {
  private final a_2 repositoryProvider;

  private final a_2 mainRepositoryProvider;

  public VipSettingViewModel_Factory(a_2 repositoryProvider,
      a_2 mainRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public VipSettingViewModel get() {
    // Both providers are queried on every call, so each get() builds a new view model. The setting
    // repository comes first and the main repository second, matching the constructor.
    return newInstance((IVipSettingRepository) repositoryProvider.get(),
        (IVipMainRepository) mainRepositoryProvider.get());
  }

  public static VipSettingViewModel_Factory create(
      a_2 repositoryProvider,
      a_2 mainRepositoryProvider) {
    return new VipSettingViewModel_Factory(repositoryProvider, mainRepositoryProvider);
  }

  public static VipSettingViewModel newInstance(IVipSettingRepository repository,
      IVipMainRepository mainRepository) {
    return new VipSettingViewModel(repository, mainRepository);
  }
}
