/*
 * Provider that builds an AppConfigViewModel, taking its repository from another provider each
 * time get() is called. create and the constructor only store that provider.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import javax.inject.Provider;

import com.platform.usercenter.vip.repository.AppConfigRepository;

/**
 * @Description 构造Viewmodel
 */
public final class AppConfigViewModel_Factory implements Provider {

    private final Provider repositoryProvider;

    public AppConfigViewModel_Factory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static AppConfigViewModel_Factory create(Provider repositoryProvider) {
        return new AppConfigViewModel_Factory(repositoryProvider);
    }

    public static AppConfigViewModel newInstance(AppConfigRepository repository) {
        return new AppConfigViewModel(repository);
    }

    @Override
    public AppConfigViewModel get() {
        // Provider is used as a raw type, so the repository has to be cast to AppConfigRepository.
        return newInstance((AppConfigRepository) repositoryProvider.get());
    }

}
