/*
 * Declares a Dagger Android subcomponent for VipDeviceHomeFragment, under ActivityScope, and its
 * factory keyed to one fragment instance.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;

import com.platform.usercenter.vip.ui.device.VipDeviceHomeFragment;

import dagger.android.AndroidInjector;

/**
 * Vip相关界面注入
 */
public abstract class VipUIModule_VipDeviceHomeFragmentInject {

  private VipUIModule_VipDeviceHomeFragmentInject() {
  }

  /**
   * Ties the subcomponent's Factory to the raw AndroidInjector.Factory type used by Dagger
   * Android.
   */
  abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      VipUIModule_VipDeviceHomeFragmentInject.VipDeviceHomeFragmentSubcomponent.Factory builder);

  @ActivityScope
  public interface VipDeviceHomeFragmentSubcomponent extends AndroidInjector<VipDeviceHomeFragment> {

    @Override
    void inject(VipDeviceHomeFragment instance);

    interface Factory extends AndroidInjector.Factory<VipDeviceHomeFragment> {

      /**
       * Receives the fragment so the built injector serves that one instance.
       */
      @Override
      AndroidInjector<VipDeviceHomeFragment> create(VipDeviceHomeFragment instance);
    }
  }
}
