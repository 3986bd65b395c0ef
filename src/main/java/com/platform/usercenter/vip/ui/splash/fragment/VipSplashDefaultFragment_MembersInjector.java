/*
 * Dagger members injector that fills the factory field of VipSplashDefaultFragment from a
 * provider. Each injectMembers call asks the provider for a ViewModelProvider.Factory and writes
 * it straight into the package-private mFactory field.
 */
package com.platform.usercenter.vip.ui.splash.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class VipSplashDefaultFragment_MembersInjector implements MembersInjector {
    private final javax.inject.Provider mFactoryProvider;

    public VipSplashDefaultFragment_MembersInjector(javax.inject.Provider provider) {
        this.mFactoryProvider = provider;
    }

    public static MembersInjector create(javax.inject.Provider provider) {
        return new VipSplashDefaultFragment_MembersInjector(provider);
    }

    /**
     * Untyped entry point; the cast throws ClassCastException for any other instance.
     */
    public void injectMembers(Object instance) {
        injectMembers((VipSplashDefaultFragment) instance);
    }

    public void injectMembers(VipSplashDefaultFragment fragment) {
        injectMFactory(fragment, (ViewModelProvider.Factory) this.mFactoryProvider.get());
    }

    public static void injectMFactory(VipSplashDefaultFragment fragment, ViewModelProvider.Factory mFactory) {
        fragment.mFactory = mFactory;
    }
}
