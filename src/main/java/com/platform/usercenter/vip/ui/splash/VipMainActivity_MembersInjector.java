package com.platform.usercenter.vip.ui.splash;

import androidx.lifecycle.ViewModelProvider;

import rd.a_2;

/**
 * Sets mFactory on the activity. VipMainActivity.onCreate relies on this running before it builds
 * the ViewModel.
 */
public final class VipMainActivity_MembersInjector implements a_2<VipMainActivity> {
  private final be.a_2<ViewModelProvider.Factory> mFactoryProvider;

  public VipMainActivity_MembersInjector(be.a_2<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static a_2<VipMainActivity> create(
      be.a_2<ViewModelProvider.Factory> mFactoryProvider) {
    return new VipMainActivity_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(VipMainActivity instance) {
    // Each injection takes the factory from mFactoryProvider at that moment.
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(VipMainActivity instance, ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
