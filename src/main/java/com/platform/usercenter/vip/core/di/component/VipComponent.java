/*
 * Declares the singleton Dagger graph of the VIP screens, built from the four listed modules;
 * VipAppModule has no no-argument constructor, so the generated builder needs an instance of it
 * that carries a context.
 */
package com.platform.usercenter.vip.core.di.component;

import com.platform.usercenter.vip.core.VipInject;
import com.platform.usercenter.vip.core.di.module.NetWorkModule;
import com.platform.usercenter.vip.core.di.module.VipAppModule;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule;

import javax.inject.Singleton;

import dagger.Component;
import dagger.android.AndroidInjectionModule;

/**
 * Component of the VIP screens; DaggerVipComponent is its generated implementation.
 */
@Singleton
@Component(modules = {AndroidInjectionModule.class, VipAppModule.class, NetWorkModule.class,
        VipRepositoryModule.class})
public interface VipComponent {

    void injectComponent(VipInject vipInject);
}
