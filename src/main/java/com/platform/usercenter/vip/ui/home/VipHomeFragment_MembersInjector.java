/*
 * Dagger members injector that copies a ViewModelProvider.Factory from its provider into
 * VipHomeFragment.mFactory; injection must run before the fragment's onCreate reads it.
 */
package com.platform.usercenter.vip.ui.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VipHomeFragment_MembersInjector implements MembersInjector<VipHomeFragment> {
    private final Provider<ViewModelProvider.Factory> mFactoryProvider;

    @Override
    public void injectMembers(VipHomeFragment instance) {
        // The provider is asked for a factory on each injection.
        injectMFactory(instance, mFactoryProvider.get());
    }

    public VipHomeFragment_MembersInjector(Provider<ViewModelProvider.Factory> mFactoryProvider) {
        this.mFactoryProvider = mFactoryProvider;
    }

    public static MembersInjector<VipHomeFragment> create(Provider<ViewModelProvider.Factory> mFactoryProvider) {
        return new VipHomeFragment_MembersInjector(mFactoryProvider);
    }

    /**
     * Static so generated components can set the field without an injector instance.
     */
    public static void injectMFactory(VipHomeFragment instance, ViewModelProvider.Factory mFactory) {
        instance.mFactory = mFactory;
    }
}
