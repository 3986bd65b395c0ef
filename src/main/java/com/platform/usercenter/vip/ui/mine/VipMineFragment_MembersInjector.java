/*
 * Dagger members injector that fills VipMineFragment.mFactory. Each injectMembers call takes a
 * value from the provider and passes it to injectMFactory.
 */
package com.platform.usercenter.vip.ui.mine;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class VipMineFragment_MembersInjector implements MembersInjector<VipMineFragment> {
  private final javax.inject.Provider<ViewModelProvider.Factory> mFactoryProvider;

  public VipMineFragment_MembersInjector(javax.inject.Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<VipMineFragment> create(javax.inject.Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new VipMineFragment_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(VipMineFragment instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(VipMineFragment instance, ViewModelProvider.Factory mFactory) {
    // Writes the package-private field directly, so this class must stay in the fragment's
    // package.
    instance.mFactory = mFactory;
  }
}
