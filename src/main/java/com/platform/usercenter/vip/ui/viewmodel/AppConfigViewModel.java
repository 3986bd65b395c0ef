/*
 * Holds the repository its creator passes in, typed as the IAppConfigRepository interface, for the
 * lifetime of the view model.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import com.platform.usercenter.vip.repository.AppConfigRepository;
import com.platform.usercenter.vip.repository.IAppConfigRepository;

/**
 * View model over the app's remote tab configuration.
 */
public class AppConfigViewModel extends ViewModel {
    private final IAppConfigRepository repository;

    public AppConfigViewModel(AppConfigRepository repository) {
        this.repository = repository;
    }
}
