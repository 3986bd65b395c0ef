/*
 * Declares a Dagger Android subcomponent that injects VipMainFragment, and the factory that builds
 * it from that fragment.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;

import com.platform.usercenter.vip.ui.main.VipMainFragment;

import dagger.android.AndroidInjector;

/**
 * Vip相关界面注入
 */
public abstract class VipUIModule_VipMainFragmentInject {

  /**
   * The private constructor keeps this declaration-only class from being instantiated.
   */
  private VipUIModule_VipMainFragmentInject() {
  }

  abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      VipUIModule_VipMainFragmentInject.VipMainFragmentSubcomponent.Factory builder);

  @ActivityScope
  public interface VipMainFragmentSubcomponent extends AndroidInjector<VipMainFragment> {

    /**
     * Fills the fragment's injected fields from the bindings of this ActivityScope subcomponent.
     */
    @Override
    void inject(VipMainFragment instance);

    interface Factory extends AndroidInjector.Factory<VipMainFragment> {

      @Override
      AndroidInjector<VipMainFragment> create(VipMainFragment instance);
    }
  }
}
