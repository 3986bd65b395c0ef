/*
 * Injects a ViewModelProvider.Factory into FloatGuideDialogObserver by writing its package-visible
 * mFactory field. create and the constructor only store the provider. injectMembers calls get() on
 * every call, so each instance receives whatever the provider returns at that moment.
 */
package com.platform.usercenter.vip.ui.home.observer;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FloatGuideDialogObserver_MembersInjector implements MembersInjector<FloatGuideDialogObserver> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public FloatGuideDialogObserver_MembersInjector(Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<FloatGuideDialogObserver> create(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new FloatGuideDialogObserver_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(FloatGuideDialogObserver instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(FloatGuideDialogObserver instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
