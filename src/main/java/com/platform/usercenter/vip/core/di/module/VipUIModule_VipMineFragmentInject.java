/*
 * Declares a Dagger Android subcomponent that injects VipMineFragment, plus its factory taking the
 * fragment to inject.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;

import com.platform.usercenter.vip.ui.mine.VipMineFragment;

import dagger.android.AndroidInjector;

/**
 * Vip相关界面注入
 */
public abstract class VipUIModule_VipMineFragmentInject {

  private VipUIModule_VipMineFragmentInject() {
  }

  /**
   * The signature pairs the subcomponent Factory with the raw AndroidInjector.Factory type.
   */
  abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      VipUIModule_VipMineFragmentInject.VipMineFragmentSubcomponent.Factory builder);

  @ActivityScope
  public interface VipMineFragmentSubcomponent extends AndroidInjector<VipMineFragment> {

    @Override
    void inject(VipMineFragment instance);

    interface Factory extends AndroidInjector.Factory<VipMineFragment> {

      /**
       * Builds an injector bound to the given fragment; inject then fills its members.
       */
      @Override
      AndroidInjector<VipMineFragment> create(VipMineFragment instance);
    }
  }
}
