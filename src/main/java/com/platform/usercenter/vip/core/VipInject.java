/*
 * Holds one process-wide VipInject whose dispatching injector is filled once. init builds a
 * component from a VipAppModule for the given context and hands it the singleton. androidInjector
 * returns null until that has happened.
 */
package com.platform.usercenter.vip.core;

import android.content.Context;

import com.platform.usercenter.vip.core.di.component.DaggerVipComponent;
import com.platform.usercenter.vip.core.di.module.VipAppModule;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.concurrent.atomic.AtomicBoolean;

public class VipInject implements HasAndroidInjector {
    private volatile static VipInject INSTANCE;
    /**
     * Only the first init call wins the compareAndSet. Later calls build nothing, even when they
     * pass a different context.
     */
    private static volatile AtomicBoolean mInit = new AtomicBoolean(false);

    /**
     * Package-private so VipInject_MembersInjector can assign it directly.
     */
    DispatchingAndroidInjector androidInjector;

    public static VipInject getInstance() {
        if (INSTANCE == null) {
            synchronized (VipInject.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VipInject();
                }
            }
        }
        return INSTANCE;
    }

    public static void init(Context context) {
        if (mInit.compareAndSet(false, true)) {
            DaggerVipComponent.builder()
                    .vipAppModule(new VipAppModule(context))
                    .build()
                    .injectComponent(getInstance());
        }
    }

    @Override
    public AndroidInjector androidInjector() {
        return androidInjector;
    }
}
