/*
 * Declares a Dagger Android subcomponent that injects VipHomeFragment, with a factory creating it
 * for a single fragment.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;

import com.platform.usercenter.vip.ui.home.VipHomeFragment;

import dagger.android.AndroidInjector;

/**
 * Vip相关界面注入
 */
public abstract class VipUIModule_VipHomeFragmentInject {

  private VipUIModule_VipHomeFragmentInject() {
  }

  /**
   * Connects the subcomponent Factory with the raw AndroidInjector.Factory type.
   */
  abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      VipUIModule_VipHomeFragmentInject.VipHomeFragmentSubcomponent.Factory builder);

  @ActivityScope
  public interface VipHomeFragmentSubcomponent extends AndroidInjector<VipHomeFragment> {

    /**
     * Populates the fragment's injected members; this is needed before the fragment reads them.
     */
    @Override
    void inject(VipHomeFragment instance);

    interface Factory extends AndroidInjector.Factory<VipHomeFragment> {

      @Override
      AndroidInjector<VipHomeFragment> create(VipHomeFragment instance);
    }
  }
}
