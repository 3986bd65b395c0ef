/*
 * Assigns a DispatchingAndroidInjector into a VipInject's package-private field. injectMembers
 * takes the value from the provider, and the static injectAndroidInjector lets callers pass the
 * value in directly.
 */
package com.platform.usercenter.vip.core;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class VipInject_MembersInjector implements MembersInjector<VipInject> {
  private final Provider<DispatchingAndroidInjector> androidInjectorProvider;

  public VipInject_MembersInjector(Provider<DispatchingAndroidInjector> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<VipInject> create(
      Provider<DispatchingAndroidInjector> androidInjectorProvider) {
    return new VipInject_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(VipInject instance) {
    // The provider is queried at injection time, not at construction, so each injectMembers call
    // uses whatever the provider yields at that moment.
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static void injectAndroidInjector(VipInject instance,
      DispatchingAndroidInjector androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
