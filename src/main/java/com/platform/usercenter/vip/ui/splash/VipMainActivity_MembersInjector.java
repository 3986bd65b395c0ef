/*
 * Fills VipMainActivity's package-visible mFactory field. injectMembers fetches a value from the
 * Provider on each call and passes it to the static injectMFactory, which can also be called
 * directly with any factory.
 */
package com.platform.usercenter.vip.ui.splash;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class VipMainActivity_MembersInjector implements MembersInjector<VipMainActivity> {
  private final javax.inject.Provider<ViewModelProvider.Factory> mFactoryProvider;

  public VipMainActivity_MembersInjector(javax.inject.Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<VipMainActivity> create(
      javax.inject.Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new VipMainActivity_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(VipMainActivity instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(VipMainActivity instance, ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
