/*
 * Builds VipSettingViewModel instances for injection by pulling one setting repository and one
 * main repository from two stored providers on each get() call. The providers are untyped, so
 * their values are cast; a provider that supplies another type fails with a ClassCastException
 * only when get() runs.
 */
package com.platform.usercenter.vip.repository.viewmodel;

import javax.inject.Provider;

import com.platform.usercenter.vip.repository.IVipMainRepository;
import com.platform.usercenter.vip.repository.IVipSettingRepository;

public final class VipSettingViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  private final Provider mainRepositoryProvider;

  public VipSettingViewModel_Factory(Provider repositoryProvider,
      Provider mainRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public VipSettingViewModel get() {
    // The setting repository goes first and the main repository second, matching the view model
    // constructor's parameter order.
    return newInstance((IVipSettingRepository) repositoryProvider.get(),
        (IVipMainRepository) mainRepositoryProvider.get());
  }

  public static VipSettingViewModel_Factory create(
      Provider repositoryProvider,
      Provider mainRepositoryProvider) {
    return new VipSettingViewModel_Factory(repositoryProvider, mainRepositoryProvider);
  }

  public static VipSettingViewModel newInstance(IVipSettingRepository repository,
      IVipMainRepository mainRepository) {
    return new VipSettingViewModel(repository, mainRepository);
  }
}
