/*
 * Injects a ViewModelProvider.Factory into UpgradeCheckDialogObserver by writing its
 * package-visible mFactory field. create and the constructor only store the provider. get() is
 * called once per injectMembers call, so each instance receives whatever value the provider
 * returns at that moment.
 */
package com.platform.usercenter.vip.ui.home.observer;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UpgradeCheckDialogObserver_MembersInjector implements MembersInjector<UpgradeCheckDialogObserver> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public UpgradeCheckDialogObserver_MembersInjector(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<UpgradeCheckDialogObserver> create(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new UpgradeCheckDialogObserver_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(UpgradeCheckDialogObserver instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(UpgradeCheckDialogObserver instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
