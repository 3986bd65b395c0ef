/*
 * Builds view models from a map of class to provider. An exact key match wins; otherwise the first
 * entry whose key is the requested class or a subclass of it is used, in the map's iteration
 * order.
 */
package com.platform.usercenter.vip.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

public class VipViewModelFactory implements ViewModelProvider.Factory {
    private final Map<Class<? extends ViewModel>, Provider> viewModels;

    VipViewModelFactory(Map<Class<? extends ViewModel>, Provider> viewModels) {
        this.viewModels = viewModels;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Provider viewModelProvider = viewModels.get(modelClass);
        if (viewModelProvider == null) {
            // fall back to the first registered subclass of the requested type
            for (Map.Entry<Class<? extends ViewModel>, Provider> entry : viewModels.entrySet()) {
                // For example, asking for ViewModel itself matches whichever registered subclass
                // the map happens to iterate first.
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    viewModelProvider = entry.getValue();
                    break;
                }
            }
        }
        return (T) viewModelProvider.get();
    }
}
