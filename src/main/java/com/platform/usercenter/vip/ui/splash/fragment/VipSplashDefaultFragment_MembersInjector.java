package com.platform.usercenter.vip.ui.splash.fragment;

import androidx.lifecycle.ViewModelProvider;

import rd.a_2;

/**
 * Injects mFactory into VipSplashDefaultFragment, fetching a factory from the provider on every
 * injection.
 */
public final class VipSplashDefaultFragment_MembersInjector implements a_2 {
    private final be.a_2 mFactoryProvider;

    public VipSplashDefaultFragment_MembersInjector(be.a_2 provider) {
        this.mFactoryProvider = provider;
    }

    public static a_2 create(be.a_2 provider) {
        return new VipSplashDefaultFragment_MembersInjector(provider);
    }

    public void injectMembers(Object instance) {
        // Throws ClassCastException for any other instance type.
        injectMembers((VipSplashDefaultFragment) instance);
    }

    public void injectMembers(VipSplashDefaultFragment fragment) {
        injectMFactory(fragment, (ViewModelProvider.Factory) this.mFactoryProvider.get());
    }

    public static void injectMFactory(VipSplashDefaultFragment fragment, ViewModelProvider.Factory mFactory) {
        fragment.mFactory = mFactory;
    }
}
