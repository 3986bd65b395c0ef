/*
 * Declares a Dagger Android subcomponent that injects VipFragmentObserver, and a factory that
 * builds one injector per observer instance.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;

import com.platform.usercenter.vip.ui.main.VipFragmentObserver;

import dagger.android.AndroidInjector;

/**
 * Vip相关界面注入
 */
public abstract class VipUIModule_VipFragmentObserverInject {

  /**
   * The private constructor means the class holds only declarations.
   */
  private VipUIModule_VipFragmentObserverInject() {
  }

  abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      VipUIModule_VipFragmentObserverInject.VipFragmentObserverSubcomponent.Factory builder);

  /**
   * ActivityScope here makes scoped bindings live as long as this injector.
   */
  @ActivityScope
  public interface VipFragmentObserverSubcomponent extends AndroidInjector<VipFragmentObserver> {

    /**
     * Sets the observer's injected members from this subcomponent's bindings.
     */
    @Override
    void inject(VipFragmentObserver instance);

    interface Factory extends AndroidInjector.Factory<VipFragmentObserver> {

      @Override
      AndroidInjector<VipFragmentObserver> create(VipFragmentObserver instance);
    }
  }
}
