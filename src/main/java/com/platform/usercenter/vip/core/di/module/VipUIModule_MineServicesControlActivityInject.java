/*
 * Declares a Dagger Android subcomponent that injects MineServicesControlActivity, with a factory
 * that builds it for one activity instance.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;

import com.platform.usercenter.vip.ui.mine.MineServicesControlActivity;

import dagger.android.AndroidInjector;

/**
 * Vip相关界面注入
 */
public abstract class VipUIModule_MineServicesControlActivityInject {

  /**
   * The private constructor keeps this declaration-only class from being instantiated.
   */
  private VipUIModule_MineServicesControlActivityInject() {
  }

  abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      VipUIModule_MineServicesControlActivityInject.MineServicesControlActivitySubcomponent.Factory builder);

  /**
   * Bindings marked ActivityScope inside this subcomponent are shared for the life of each created
   * injector.
   */
  @ActivityScope
  public interface MineServicesControlActivitySubcomponent extends AndroidInjector<MineServicesControlActivity> {

    @Override
    void inject(MineServicesControlActivity instance);

    interface Factory extends AndroidInjector.Factory<MineServicesControlActivity> {

      @Override
      AndroidInjector<MineServicesControlActivity> create(MineServicesControlActivity instance);
    }
  }
}
