/*
 * Supplies VipDeviceHomeFragment with its ViewModelProvider.Factory: injectMembers takes one
 * factory from the held Provider and writes it into the fragment's mFactory field.
 */
package com.platform.usercenter.vip.ui.device;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VipDeviceHomeFragment_MembersInjector implements MembersInjector<VipDeviceHomeFragment> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public VipDeviceHomeFragment_MembersInjector(Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<VipDeviceHomeFragment> create(Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new VipDeviceHomeFragment_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(VipDeviceHomeFragment instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  /**
   * Static, so a caller that already holds a factory can set the field without going through a
   * Provider.
   */
  public static void injectMFactory(VipDeviceHomeFragment instance, ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
