package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Vip相关界面注入
 */
public abstract class VipUIModule_VipSplashDefaultFragmentInject {

  /**
   * The private constructor prevents instances, so the class holds declarations only.
   */
  private VipUIModule_VipSplashDefaultFragmentInject() {
  }

  /**
   * Ties the VipSplashDefaultFragment subcomponent factory to AndroidInjector.Factory. It is an
   * abstract declaration without a body.
   */
  abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      VipUIModule_VipSplashDefaultFragmentInject.VipSplashDefaultFragmentSubcomponent.Factory builder);

  @ActivityScope
  public interface VipSplashDefaultFragmentSubcomponent extends AndroidInjector {

    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {

      @Override
      AndroidInjector create(Object instance);
    }
  }
}
