/*
 * Injection factory for DeviceViewModel, which has no dependencies, so one shared factory
 * instance, created lazily by the holder class, serves every create call.
 */
package com.platform.usercenter.vip.ui.device.vm;

import javax.inject.Provider;

public final class DeviceViewModel_Factory implements Provider<DeviceViewModel> {
  @Override
  public DeviceViewModel get() {
    return newInstance();
  }

  public static DeviceViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceViewModel newInstance() {
    return new DeviceViewModel();
  }

  private static final class InstanceHolder {
    static final DeviceViewModel_Factory INSTANCE = new DeviceViewModel_Factory();
  }
}
