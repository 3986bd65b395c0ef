package com.platform.usercenter.vip.ui.mine;

import androidx.lifecycle.ViewModelProvider;

import rd.a_2;

public final class VipMineFragment_MembersInjector implements a_2<VipMineFragment> {
  private final be.a_2<ViewModelProvider.Factory> mFactoryProvider;

  public VipMineFragment_MembersInjector(be.a_2<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static a_2<VipMineFragment> create(be.a_2<ViewModelProvider.Factory> mFactoryProvider) {
    return new VipMineFragment_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(VipMineFragment instance) {
    // Injection must happen before onViewCreated, where initModel reads mFactory.
    injectMFactory(instance, mFactoryProvider.get());
  }

  /**
   * This assigns the field directly, so VipMineFragment.mFactory must stay visible within the
   * package.
   */
  public static void injectMFactory(VipMineFragment instance, ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
