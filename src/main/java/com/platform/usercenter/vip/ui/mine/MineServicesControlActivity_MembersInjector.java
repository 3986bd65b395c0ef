/*
 * Dagger members injector for the activity. On each call, injectMembers takes one
 * ViewModelProvider.Factory from the provider and assigns it to the activity's package-private
 * mFactory, which onCreate needs before the view model is requested.
 */
package com.platform.usercenter.vip.ui.mine;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MineServicesControlActivity_MembersInjector implements MembersInjector<MineServicesControlActivity> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public MineServicesControlActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<MineServicesControlActivity> create(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new MineServicesControlActivity_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(MineServicesControlActivity instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  /**
   * Static, so a factory can also be assigned directly without going through the provider.
   */
  public static void injectMFactory(MineServicesControlActivity instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
