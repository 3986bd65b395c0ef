/*
 * Declares a Dagger Android subcomponent, scoped with ActivityScope, that injects
 * VipSplashDefaultFragment, and the factory that creates it per fragment instance.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;

import com.platform.usercenter.vip.ui.splash.fragment.VipSplashDefaultFragment;

import dagger.android.AndroidInjector;

/**
 * Vip相关界面注入
 */
public abstract class VipUIModule_VipSplashDefaultFragmentInject {

  /**
   * The private constructor means the class exists only for its declarations.
   */
  private VipUIModule_VipSplashDefaultFragmentInject() {
  }

  abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      VipUIModule_VipSplashDefaultFragmentInject.VipSplashDefaultFragmentSubcomponent.Factory builder);

  @ActivityScope
  public interface VipSplashDefaultFragmentSubcomponent extends AndroidInjector<VipSplashDefaultFragment> {

    /**
     * Sets the fragment's injected members; call it before the fragment uses them.
     */
    @Override
    void inject(VipSplashDefaultFragment instance);

    interface Factory extends AndroidInjector.Factory<VipSplashDefaultFragment> {

      @Override
      AndroidInjector<VipSplashDefaultFragment> create(VipSplashDefaultFragment instance);
    }
  }
}
