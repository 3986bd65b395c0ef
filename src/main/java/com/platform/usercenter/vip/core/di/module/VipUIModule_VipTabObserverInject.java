/*
 * Declares a Dagger Android subcomponent that injects VipTabObserver, with a factory making one
 * injector per observer.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;

import com.platform.usercenter.vip.ui.main.VipTabObserver;

import dagger.android.AndroidInjector;

/**
 * Vip相关界面注入
 */
public abstract class VipUIModule_VipTabObserverInject {

  private VipUIModule_VipTabObserverInject() {
  }

  /**
   * Links the subcomponent Factory to the raw AndroidInjector.Factory type.
   */
  abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      VipUIModule_VipTabObserverInject.VipTabObserverSubcomponent.Factory builder);

  @ActivityScope
  public interface VipTabObserverSubcomponent extends AndroidInjector<VipTabObserver> {

    /**
     * Fills the observer's injected members from this subcomponent's bindings.
     */
    @Override
    void inject(VipTabObserver instance);

    interface Factory extends AndroidInjector.Factory<VipTabObserver> {

      @Override
      AndroidInjector<VipTabObserver> create(VipTabObserver instance);
    }
  }
}
