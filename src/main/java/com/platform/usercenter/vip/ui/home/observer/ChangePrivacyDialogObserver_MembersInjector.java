/*
 * Dagger MembersInjector that fills ChangePrivacyDialogObserver's package-private mFactory field
 * from a Provider. On each call, injectMembers asks the provider for a factory and hands it to the
 * static injectMFactory.
 */
package com.platform.usercenter.vip.ui.home.observer;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class ChangePrivacyDialogObserver_MembersInjector implements MembersInjector<ChangePrivacyDialogObserver> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public ChangePrivacyDialogObserver_MembersInjector(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<ChangePrivacyDialogObserver> create(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new ChangePrivacyDialogObserver_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(ChangePrivacyDialogObserver instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(ChangePrivacyDialogObserver instance,
      ViewModelProvider.Factory mFactory) {
    // This writes the field directly, which is why mFactory is package-private and this class sits
    // in the same package.
    instance.mFactory = mFactory;
  }
}
