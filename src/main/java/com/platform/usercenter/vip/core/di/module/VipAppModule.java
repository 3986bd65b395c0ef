package com.platform.usercenter.vip.core.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the application context to the VIP component.
 */
@Module
public class VipAppModule {
    private final Context context;

    public VipAppModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext() {
        return context;
    }
}
