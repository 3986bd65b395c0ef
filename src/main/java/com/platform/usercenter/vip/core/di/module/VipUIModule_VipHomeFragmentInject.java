package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Vip相关界面注入
 */
public abstract class VipUIModule_VipHomeFragmentInject {

  /**
   * The private constructor blocks instantiation, and the class only holds declarations.
   */
  private VipUIModule_VipHomeFragmentInject() {
  }

  /**
   * Maps the VipHomeFragment subcomponent factory to AndroidInjector.Factory. It is an abstract
   * declaration only.
   */
  abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      VipUIModule_VipHomeFragmentInject.VipHomeFragmentSubcomponent.Factory builder);

  @ActivityScope
  public interface VipHomeFragmentSubcomponent extends AndroidInjector {

    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {

      @Override
      AndroidInjector create(Object instance);
    }
  }
}
