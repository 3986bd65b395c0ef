/*
 * Builds DeviceHomeViewModel instances for dependency injection. On each call, get pulls a fresh
 * IVipDeviceRepository from the held provider and hands it to newInstance; create wraps a
 * provider, and newInstance builds the view model straight from a repository.
 */
package com.platform.usercenter.vip.ui.device.vm;

import javax.inject.Provider;

import com.platform.usercenter.vip.repository.IVipDeviceRepository;

public final class DeviceHomeViewModel_Factory implements Provider<DeviceHomeViewModel> {
  private final Provider<IVipDeviceRepository> deviceRepositoryProvider;

  public DeviceHomeViewModel_Factory(Provider<IVipDeviceRepository> deviceRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public DeviceHomeViewModel get() {
    return newInstance(deviceRepositoryProvider.get());
  }

  public static DeviceHomeViewModel_Factory create(
      Provider<IVipDeviceRepository> deviceRepositoryProvider) {
    return new DeviceHomeViewModel_Factory(deviceRepositoryProvider);
  }

  public static DeviceHomeViewModel newInstance(IVipDeviceRepository deviceRepository) {
    return new DeviceHomeViewModel(deviceRepository);
  }
}
