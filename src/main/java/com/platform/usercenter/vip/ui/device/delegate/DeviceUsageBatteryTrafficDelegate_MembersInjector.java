/*
 * Dagger's members injector for DeviceUsageBatteryTrafficDelegate: it writes the delegate's
 * package-private mFactory field. injectMembers takes a value from the provider on every call and
 * hands it to the static injectMFactory, which other injection code can also call directly with a
 * factory.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class DeviceUsageBatteryTrafficDelegate_MembersInjector<T> implements MembersInjector<DeviceUsageBatteryTrafficDelegate<T>> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public DeviceUsageBatteryTrafficDelegate_MembersInjector(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static <T> MembersInjector<DeviceUsageBatteryTrafficDelegate<T>> create(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    // Each call returns a new injector that wraps the same provider.
    return new DeviceUsageBatteryTrafficDelegate_MembersInjector<T>(mFactoryProvider);
  }

  @Override
  public void injectMembers(DeviceUsageBatteryTrafficDelegate<T> instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static <T> void injectMFactory(DeviceUsageBatteryTrafficDelegate<T> instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
