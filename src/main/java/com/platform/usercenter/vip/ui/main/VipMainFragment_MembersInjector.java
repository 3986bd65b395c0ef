/*
 * Dagger members injector for VipMainFragment: the Object overload casts and delegates to the
 * typed overload. That overload asks the provider for a fresh ViewModelProvider.Factory on each
 * call and stores it in mFactory.
 */
package com.platform.usercenter.vip.ui.main;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

@SuppressWarnings("rawtypes")
public final class VipMainFragment_MembersInjector implements MembersInjector {
    private final javax.inject.Provider mFactoryProvider;

    @Override
    public void injectMembers(Object instance) {
        injectMembers((VipMainFragment) instance);
    }


    public void injectMembers(VipMainFragment instance) {
        injectMFactory(instance, (ViewModelProvider.Factory) mFactoryProvider.get());
    }

    public VipMainFragment_MembersInjector(javax.inject.Provider mFactoryProvider) {
        this.mFactoryProvider = mFactoryProvider;
    }

    public static MembersInjector create(javax.inject.Provider mFactoryProvider) {
        return new VipMainFragment_MembersInjector(mFactoryProvider);
    }

    /**
     * Writes the package-private field directly, which is why this class lives in the fragment's
     * package.
     */
    public static void injectMFactory(VipMainFragment instance, ViewModelProvider.Factory mFactory) {
        instance.mFactory = mFactory;
    }
}
