/*
 * Provider that builds a VipHomeViewModel, resolving its IVipHomeRepository from the stored
 * provider on each get() call. create only wraps the constructor.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import javax.inject.Provider;

import com.platform.usercenter.vip.repository.IVipHomeRepository;

/**
 * @Description viewmodel工厂
 */
public final class VipHomeViewModel_Factory implements Provider {

    private final Provider repositoryProvider;

    public VipHomeViewModel_Factory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static VipHomeViewModel_Factory create(Provider repositoryProvider) {
        return new VipHomeViewModel_Factory(repositoryProvider);
    }

    public static VipHomeViewModel newInstance(IVipHomeRepository repository) {
        return new VipHomeViewModel(repository);
    }

    @Override
    public VipHomeViewModel get() {
        // A new view model, with a freshly resolved repository, is returned on every call, and the
        // raw provider result is cast to IVipHomeRepository.
        return newInstance((IVipHomeRepository) repositoryProvider.get());
    }

}
