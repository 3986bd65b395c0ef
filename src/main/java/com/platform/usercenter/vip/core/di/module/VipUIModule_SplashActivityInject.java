/*
 * Declares a Dagger Android subcomponent that injects VipMainActivity, plus the factory that
 * creates it for a given activity.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;

import com.platform.usercenter.vip.ui.splash.VipMainActivity;

import dagger.android.AndroidInjector;

/**
 * Vip相关界面注入
 */
public abstract class VipUIModule_SplashActivityInject {

  private VipUIModule_SplashActivityInject() {
  }

  /**
   * The signature links the subcomponent factory to the raw AndroidInjector.Factory type.
   */
  abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      VipUIModule_SplashActivityInject.VipMainActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface VipMainActivitySubcomponent extends AndroidInjector<VipMainActivity> {

    /**
     * Fills the activity's injected members; call it before those members are used.
     */
    @Override
    void inject(VipMainActivity instance);

    interface Factory extends AndroidInjector.Factory<VipMainActivity> {

      @Override
      AndroidInjector<VipMainActivity> create(VipMainActivity instance);
    }
  }
}
