/*
 * Provider factory: get builds a new AppConfigRepository on every call, while create returns one
 * shared factory.
 */
package com.platform.usercenter.vip.repository;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class AppConfigRepository_Factory implements Provider {

  @Override
  public AppConfigRepository get() {
    return newInstance();
  }

  public static AppConfigRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppConfigRepository newInstance() {
    return new AppConfigRepository();
  }

  /**
   * Holder class: INSTANCE is built once, on first access, by JVM class initialisation.
   */
  private static final class InstanceHolder {
    private static final AppConfigRepository_Factory INSTANCE = new AppConfigRepository_Factory();
  }
}
