/*
 * Dagger members injector that sets VipFragmentObserver's package-private mFactory from a
 * provider, which lets this same-package class assign the field directly.
 */
package com.platform.usercenter.vip.ui.main;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VipFragmentObserver_MembersInjector implements MembersInjector<VipFragmentObserver> {
    private final Provider<ViewModelProvider.Factory> mFactoryProvider;

    @Override
    public void injectMembers(VipFragmentObserver instance) {
        // The provider is queried on every injection, so any scoping depends on how the provider
        // was bound.
        injectMFactory(instance, mFactoryProvider.get());
    }

    public VipFragmentObserver_MembersInjector(Provider<ViewModelProvider.Factory> pProvider) {
        mFactoryProvider = pProvider;
    }

    public static MembersInjector<VipFragmentObserver> create(Provider<ViewModelProvider.Factory> pProvider) {
        return new VipFragmentObserver_MembersInjector(pProvider);
    }

    public static void injectMFactory(VipFragmentObserver pVipFragmentObserver, ViewModelProvider.Factory pFactory) {
        pVipFragmentObserver.mFactory = pFactory;
    }
}
