/*
 * Dagger members injector for VipTabObserver: it holds a provider of a view model factory and, in
 * injectMembers, takes one factory and stores it in the observer's package-visible mFactory field.
 */
package com.platform.usercenter.vip.ui.main;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VipTabObserver_MembersInjector implements MembersInjector<VipTabObserver> {
    /**
     * Raw provider; injectMembers casts whatever get() returns to ViewModelProvider.Factory.
     */
    private final Provider mFactoryProvider;

    public VipTabObserver_MembersInjector(Provider provider) {
        this.mFactoryProvider = provider;
    }

    public static MembersInjector<VipTabObserver> create(Provider provider) {
        return new VipTabObserver_MembersInjector(provider);
    }

    public static void injectMFactory(VipTabObserver vipTabObserver, ViewModelProvider.Factory factory) {
        vipTabObserver.mFactory = factory;
    }

    public void injectMembers(VipTabObserver vipTabObserver) {
        injectMFactory(vipTabObserver, (ViewModelProvider.Factory) mFactoryProvider.get());
    }
}
