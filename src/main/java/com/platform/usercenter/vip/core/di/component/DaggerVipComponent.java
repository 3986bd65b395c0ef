/*
 * Builds and holds the VIP feature's object graph and hands it to activities, fragments and
 * observers. The graph covers cached network and data-source instances, repositories, view-model
 * providers and one shared view-model factory. A Builder supplies the two modules, filling in
 * defaults for any left unset, and the private constructor runs initialize once, which assigns
 * every provider field in dependency order. injectComponent gives the VipInject object a
 * dispatching injector that maps each screen class to a factory, whose subcomponent writes the
 * cached view-model factory into that screen. Providers wrapped by DoubleCheck keep one instance
 * per component; the others create a new object on each get().
 */
package com.platform.usercenter.vip.core.di.component;

import androidx.lifecycle.ViewModelProvider;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.platform.usercenter.vip.core.VipInject;
import com.platform.usercenter.vip.core.VipInject_MembersInjector;
import com.platform.usercenter.vip.core.VipViewModelFactory_Factory;
import com.platform.usercenter.vip.core.di.module.NetWorkModule;
import com.platform.usercenter.vip.core.di.module.NetWorkModule_ProvideRetrofitFactory;
import com.platform.usercenter.vip.core.di.module.NetWorkModule_ProvideVipNetworkModuleFactory;
import com.platform.usercenter.vip.core.di.module.VipAppModule;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipHomeLocalDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipHomeRemoteDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipLocalDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipMainLocalDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipMainRemoteDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipMineLocalDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipMineRemoteDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipRemoteDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipSplashLocalDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipSplashRemoteDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipUIModule_MineServicesControlActivityInject;
import com.platform.usercenter.vip.core.di.module.VipUIModule_SplashActivityInject;
import com.platform.usercenter.vip.core.di.module.VipUIModule_VipDeviceHomeFragmentInject;
import com.platform.usercenter.vip.core.di.module.VipUIModule_VipFragmentObserverInject;
import com.platform.usercenter.vip.core.di.module.VipUIModule_VipHomeFragmentInject;
import com.platform.usercenter.vip.core.di.module.VipUIModule_VipMainFragmentInject;
import com.platform.usercenter.vip.core.di.module.VipUIModule_VipMineFragmentInject;
import com.platform.usercenter.vip.core.di.module.VipUIModule_VipSplashDefaultFragmentInject;
import com.platform.usercenter.vip.core.di.module.VipUIModule_VipTabObserverInject;
import com.platform.usercenter.vip.repository.AppConfigRepository_Factory;
import com.platform.usercenter.vip.repository.VipDeviceRepository_Factory;
import com.platform.usercenter.vip.repository.VipHomeRepository_Factory;
import com.platform.usercenter.vip.repository.VipMainRepository_Factory;
import com.platform.usercenter.vip.repository.VipMineRepository_Factory;
import com.platform.usercenter.vip.repository.VipSettingRepository_Factory;
import com.platform.usercenter.vip.repository.VipSplashRepository_Factory;
import com.platform.usercenter.vip.repository.viewmodel.VipMineViewModel;
import com.platform.usercenter.vip.repository.viewmodel.VipMineViewModel_Factory;
import com.platform.usercenter.vip.repository.viewmodel.VipSettingViewModel;
import com.platform.usercenter.vip.repository.viewmodel.VipSettingViewModel_Factory;
import com.platform.usercenter.vip.ui.device.VipDeviceHomeFragment;
import com.platform.usercenter.vip.ui.device.VipDeviceHomeFragment_MembersInjector;
import com.platform.usercenter.vip.ui.device.vm.DeviceHomeViewModel;
import com.platform.usercenter.vip.ui.device.vm.DeviceHomeViewModel_Factory;
import com.platform.usercenter.vip.ui.device.vm.DeviceViewModel;
import com.platform.usercenter.vip.ui.device.vm.DeviceViewModel_Factory;
import com.platform.usercenter.vip.ui.home.VipHomeFragment;
import com.platform.usercenter.vip.ui.home.VipHomeFragment_MembersInjector;
import com.platform.usercenter.vip.ui.main.VipFragmentObserver;
import com.platform.usercenter.vip.ui.main.VipFragmentObserver_MembersInjector;
import com.platform.usercenter.vip.ui.main.VipMainFragment;
import com.platform.usercenter.vip.ui.main.VipMainFragment_MembersInjector;
import com.platform.usercenter.vip.ui.main.VipTabObserver;
import com.platform.usercenter.vip.ui.main.VipTabObserver_MembersInjector;
import com.platform.usercenter.vip.ui.mine.MineServicesControlActivity;
import com.platform.usercenter.vip.ui.mine.MineServicesControlActivity_MembersInjector;
import com.platform.usercenter.vip.ui.mine.VipMineFragment;
import com.platform.usercenter.vip.ui.mine.VipMineFragment_MembersInjector;
import com.platform.usercenter.vip.ui.splash.VipMainActivity;
import com.platform.usercenter.vip.ui.splash.VipMainActivity_MembersInjector;
import com.platform.usercenter.vip.ui.splash.fragment.VipSplashDefaultFragment;
import com.platform.usercenter.vip.ui.splash.fragment.VipSplashDefaultFragment_MembersInjector;
import com.platform.usercenter.vip.ui.viewmodel.AppConfigViewModel;
import com.platform.usercenter.vip.ui.viewmodel.AppConfigViewModel_Factory;
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel;
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel_Factory;
import com.platform.usercenter.vip.ui.viewmodel.VipMainViewModel;
import com.platform.usercenter.vip.ui.viewmodel.VipMainViewModel_Factory;
import com.platform.usercenter.vip.ui.viewmodel.VipSplashViewModel;
import com.platform.usercenter.vip.ui.viewmodel.VipSplashViewModel_Factory;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Fields are raw Provider references, so values read from them come back as Object and are cast
 * where a concrete type is needed, as with the view-model factory in the subcomponents below.
 * Every field is assigned only inside initialize and is not reassigned afterwards, so the graph is
 * fixed once the constructor returns.
 */
public final class DaggerVipComponent implements VipComponent {
    /**
     * Unscoped view-model providers like this one become values of the view-model map; each get()
     * call yields a fresh view model rather than a cached one.
     */
    private Provider appConfigViewModelProvider;

    private Provider deviceHomeViewModelProvider;

    /**
     * The i-prefixed repository providers wrap the concrete repository factories in DoubleCheck,
     * and only these wrappers are passed to view models, so each repository is built once per
     * component.
     */
    private Provider iDeviceRepositoryProvider;

    private Provider iVipHomeRepositoryProvider;

    private Provider iVipMainRepositoryProvider;

    private Provider iVipMineRepositoryProvider;

    private Provider iVipSettingRepositoryProvider;

    private Provider iVipSplashRepositoryProvider;

    /**
     * Map provider keyed by view-model class, filled with eight entries in initialize and passed
     * to the view-model factory.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Subcomponent factory providers such as this one are not cached: each get() returns a new
     * factory object, which holds no state of its own.
     */
    private Provider mineServicesControlActivitySubcomponentFactoryProvider;

    /**
     * Cached Retrofit instance passed to all five remote data-source providers; it is built from
     * the cached network-module provider.
     */
    private Provider provideRetrofitProvider;

    private Provider provideVipHomeLocalDataSourceProvider;

    private Provider provideVipHomeRemoteDataSourceProvider;

    private Provider provideVipLocalDataSourceProvider;

    private Provider provideVipMainLocalDataSourceProvider;

    private Provider provideVipMainRemoteDataSourceProvider;

    private Provider provideVipMineLocalDataSourceProvider;

    private Provider provideVipMineRemoteDataSourceProvider;

    private Provider provideVipNetworkModuleProvider;

    private Provider provideVipRemoteDataSourceProvider;

    private Provider provideVipSplashLocalDataSourceProvider;

    private Provider provideVipSplashRemoteDataSourceProvider;

    private Provider vipDeviceHomeFragmentSubcomponentFactoryProvider;

    /**
     * Concrete, uncached repository factory; it is read only through iDeviceRepositoryProvider,
     * which adds the caching.
     */
    private Provider vipDeviceRepositoryProvider;

    private Provider vipFragmentObserverSubcomponentFactoryProvider;

    private Provider vipHomeFragmentSubcomponentFactoryProvider;

    private Provider vipHomeRepositoryProvider;

    private Provider vipHomeViewModelProvider;

    private Provider vipMainActivitySubcomponentFactoryProvider;

    private Provider vipMainFragmentSubcomponentFactoryProvider;

    private Provider vipMainRepositoryProvider;

    private Provider vipMainViewModelProvider;

    private Provider vipMineFragmentSubcomponentFactoryProvider;

    private Provider vipMineRepositoryProvider;

    private Provider vipMineViewModelProvider;

    private Provider vipSettingRepositoryProvider;

    private Provider vipSettingViewModelProvider;

    private Provider vipSplashDefaultFragmentSubcomponentFactoryProvider;

    private Provider vipSplashRepositoryProvider;

    private Provider vipSplashViewModelProvider;

    private Provider vipTabObserverSubcomponentFactoryProvider;

    /**
     * Cached view-model factory; every screen injected by the subcomponents below receives this
     * one instance.
     */
    private Provider vipViewModelFactoryProvider;

    /**
     * Private, so instances come only from Builder.build, which ensures both modules are non-null
     * before initialize hands them to the module factories.
     */
    private DaggerVipComponent(VipRepositoryModule vipRepositoryModuleParam, NetWorkModule netWorkModuleParam) {
        initialize(vipRepositoryModuleParam, netWorkModuleParam);
    }

    /**
     * Returns a fresh builder; any module not set on it is created with its no-argument
     * constructor when build runs.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for builder().build(), giving a component backed by default VipRepositoryModule and
     * NetWorkModule instances.
     */
    public static VipComponent create() {
        return new Builder().build();
    }

    /**
     * Builds a new DispatchingAndroidInjector on each call, from a freshly assembled class-keyed
     * map of the nine subcomponent factory providers and an empty string-keyed map, so only those
     * nine classes can be dispatched to.
     */
    private DispatchingAndroidInjector dispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                Collections.emptyMap());
    }

    /**
     * Order matters here: each factory create call captures the provider objects passed to it at
     * that moment. A provider must therefore be assigned before any line that passes it on; moving
     * provideRetrofitProvider below a remote data source, for example, would hand that source a
     * null reference.
     */
    private void initialize(final VipRepositoryModule vipRepositoryModuleParam,
            final NetWorkModule netWorkModuleParam) {
        // Anonymous providers defer creating each subcomponent factory until the dispatcher asks
        // for it. They capture the enclosing component, which the inner factory classes need in
        // order to reach vipViewModelFactoryProvider.
        vipMainActivitySubcomponentFactoryProvider = new Provider() {
            @Override
            public VipUIModule_SplashActivityInject.VipMainActivitySubcomponent.Factory get() {
                return new VipMainActivitySubcomponentFactory();
            }
        };
        vipMainFragmentSubcomponentFactoryProvider = new Provider() {
            @Override
            public VipUIModule_VipMainFragmentInject.VipMainFragmentSubcomponent.Factory get() {
                return new VipMainFragmentSubcomponentFactory();
            }
        };
        vipTabObserverSubcomponentFactoryProvider = new Provider() {
            @Override
            public VipUIModule_VipTabObserverInject.VipTabObserverSubcomponent.Factory get() {
                return new VipTabObserverSubcomponentFactory();
            }
        };
        vipSplashDefaultFragmentSubcomponentFactoryProvider = new Provider() {
            @Override
            public VipUIModule_VipSplashDefaultFragmentInject.VipSplashDefaultFragmentSubcomponent.Factory get() {
                return new VipSplashDefaultFragmentSubcomponentFactory();
            }
        };
        vipDeviceHomeFragmentSubcomponentFactoryProvider = new Provider() {
            @Override
            public VipUIModule_VipDeviceHomeFragmentInject.VipDeviceHomeFragmentSubcomponent.Factory get() {
                return new VipDeviceHomeFragmentSubcomponentFactory();
            }
        };
        vipHomeFragmentSubcomponentFactoryProvider = new Provider() {
            @Override
            public VipUIModule_VipHomeFragmentInject.VipHomeFragmentSubcomponent.Factory get() {
                return new VipHomeFragmentSubcomponentFactory();
            }
        };
        vipMineFragmentSubcomponentFactoryProvider = new Provider() {
            @Override
            public VipUIModule_VipMineFragmentInject.VipMineFragmentSubcomponent.Factory get() {
                return new VipMineFragmentSubcomponentFactory();
            }
        };
        mineServicesControlActivitySubcomponentFactoryProvider = new Provider() {
            @Override
            public VipUIModule_MineServicesControlActivityInject.MineServicesControlActivitySubcomponent.Factory get() {
                return new MineServicesControlActivitySubcomponentFactory();
            }
        };
        vipFragmentObserverSubcomponentFactoryProvider = new Provider() {
            @Override
            public VipUIModule_VipFragmentObserverInject.VipFragmentObserverSubcomponent.Factory get() {
                return new VipFragmentObserverSubcomponentFactory();
            }
        };
        // DoubleCheck.provider turns the module's factory into a lazily computed single instance.
        // The first get() runs the module method and stores the result, and later calls, from any
        // thread, return the stored object.
        this.provideVipLocalDataSourceProvider = DoubleCheck.provider(VipRepositoryModule_ProvideVipLocalDataSourceFactory.create(vipRepositoryModuleParam));
        this.provideVipNetworkModuleProvider = DoubleCheck.provider(
                NetWorkModule_ProvideVipNetworkModuleFactory.create(netWorkModuleParam));
        // Retrofit is built from the module plus the cached network-module provider, so that
        // provider must be assigned on the line above before its reference is captured here.
        this.provideRetrofitProvider = DoubleCheck
                .provider(NetWorkModule_ProvideRetrofitFactory.create(netWorkModuleParam,
                        this.provideVipNetworkModuleProvider));
        // Remote data sources take the module and the Retrofit provider, so the first get() on any
        // of them also builds Retrofit and the network module if they are not yet built.
        this.provideVipRemoteDataSourceProvider = DoubleCheck.provider(
                VipRepositoryModule_ProvideVipRemoteDataSourceFactory.create(vipRepositoryModuleParam,
                this.provideRetrofitProvider));
        // The device repository combines the general local and remote data sources. On its own
        // this factory would create a new repository on each get(); the DoubleCheck wrapper on the
        // next line prevents that.
        this.vipDeviceRepositoryProvider = VipDeviceRepository_Factory
                .create(this.provideVipLocalDataSourceProvider, this.provideVipRemoteDataSourceProvider);
        this.iDeviceRepositoryProvider = DoubleCheck.provider(this.vipDeviceRepositoryProvider);
        // Device-home view models receive the cached repository, so all of them in this component
        // share one repository object.
        this.deviceHomeViewModelProvider = DeviceHomeViewModel_Factory.create(this.iDeviceRepositoryProvider);
        this.provideVipSplashRemoteDataSourceProvider = DoubleCheck.provider(
                VipRepositoryModule_ProvideVipSplashRemoteDataSourceFactory.create(vipRepositoryModuleParam,
                this.provideRetrofitProvider));
        // Local data sources need only the module, with no network dependency, so building them
        // never triggers Retrofit creation.
        this.provideVipSplashLocalDataSourceProvider = DoubleCheck
                .provider(VipRepositoryModule_ProvideVipSplashLocalDataSourceFactory.create(vipRepositoryModuleParam));
        this.provideVipMainRemoteDataSourceProvider = DoubleCheck.provider(
                VipRepositoryModule_ProvideVipMainRemoteDataSourceFactory.create(vipRepositoryModuleParam,
                this.provideRetrofitProvider));
        this.provideVipMainLocalDataSourceProvider = DoubleCheck
                .provider(VipRepositoryModule_ProvideVipMainLocalDataSourceFactory.create(vipRepositoryModuleParam));
        // The splash repository draws on four cached sources, two of which, main remote and main
        // local, it shares with the main repository built next, so both repositories work on the
        // same data-source objects.
        this.vipSplashRepositoryProvider = VipSplashRepository_Factory.create(
                this.provideVipSplashRemoteDataSourceProvider, this.provideVipSplashLocalDataSourceProvider,
                this.provideVipMainRemoteDataSourceProvider, this.provideVipMainLocalDataSourceProvider);
        this.iVipSplashRepositoryProvider = DoubleCheck.provider(this.vipSplashRepositoryProvider);
        // Its third argument is the splash local data source, so the main and splash repositories
        // also share that cached instance.
        this.vipMainRepositoryProvider = VipMainRepository_Factory.create(this.provideVipMainRemoteDataSourceProvider,
                this.provideVipMainLocalDataSourceProvider, this.provideVipSplashLocalDataSourceProvider);
        this.iVipMainRepositoryProvider = DoubleCheck.provider(this.vipMainRepositoryProvider);
        this.provideVipHomeRemoteDataSourceProvider = DoubleCheck
                .provider(VipRepositoryModule_ProvideVipHomeRemoteDataSourceFactory.create(
                        vipRepositoryModuleParam, this.provideRetrofitProvider));
        this.provideVipHomeLocalDataSourceProvider = DoubleCheck
                .provider(VipRepositoryModule_ProvideVipHomeLocalDataSourceFactory.create(vipRepositoryModuleParam));
        // The home repository uses only its own pair of home data sources, both cached, and shares
        // none with the other repositories.
        this.vipHomeRepositoryProvider = VipHomeRepository_Factory.create(this.provideVipHomeRemoteDataSourceProvider,
                this.provideVipHomeLocalDataSourceProvider);
        this.iVipHomeRepositoryProvider = DoubleCheck.provider(this.vipHomeRepositoryProvider);
        // The splash view model depends on three repositories. Because all three providers are
        // DoubleCheck-wrapped, it reuses the same repository objects that the main and home view
        // models receive.
        this.vipSplashViewModelProvider = VipSplashViewModel_Factory.create(this.iVipSplashRepositoryProvider,
                this.iVipMainRepositoryProvider, this.iVipHomeRepositoryProvider);
        this.vipMainViewModelProvider = VipMainViewModel_Factory.create(this.iVipMainRepositoryProvider);
        this.vipHomeViewModelProvider = VipHomeViewModel_Factory.create(this.iVipHomeRepositoryProvider);
        this.provideVipMineRemoteDataSourceProvider = DoubleCheck.provider(
                VipRepositoryModule_ProvideVipMineRemoteDataSourceFactory.create(vipRepositoryModuleParam,
                this.provideRetrofitProvider));
        this.provideVipMineLocalDataSourceProvider = DoubleCheck
                .provider(VipRepositoryModule_ProvideVipMineLocalDataSourceFactory.create(vipRepositoryModuleParam));
        // Mine repository built on the mine remote and local sources; the remote one is shared
        // with the setting repository a few lines below.
        this.vipMineRepositoryProvider = VipMineRepository_Factory.create(this.provideVipMineRemoteDataSourceProvider,
                this.provideVipMineLocalDataSourceProvider);
        this.iVipMineRepositoryProvider = DoubleCheck.provider(this.vipMineRepositoryProvider);
        this.vipMineViewModelProvider = VipMineViewModel_Factory.create(this.iVipMineRepositoryProvider);
        // The setting repository is built on the mine remote data source alone, sharing that
        // cached instance with the mine repository.
        this.vipSettingRepositoryProvider = VipSettingRepository_Factory
                .create(this.provideVipMineRemoteDataSourceProvider);
        this.iVipSettingRepositoryProvider = DoubleCheck.provider(this.vipSettingRepositoryProvider);
        // Settings view models get both the setting repository and the main repository, the latter
        // shared with the splash and main view models.
        this.vipSettingViewModelProvider = VipSettingViewModel_Factory
                .create(this.iVipSettingRepositoryProvider, this.iVipMainRepositoryProvider);
        // The app-config repository factory is passed straight in without a DoubleCheck wrapper,
        // unlike the other repositories, so no caching is applied to it at this level.
        this.appConfigViewModelProvider = AppConfigViewModel_Factory.create(AppConfigRepository_Factory.create());
        // Capacity eight matches the eight put calls that follow; each key is a view-model class
        // and each value the provider that builds it.
        MapProviderFactory.Builder mapOfClassOfAndProviderOfViewModelProviderBuilder = MapProviderFactory.builder(8);
        // DeviceViewModel's factory is created with no arguments, so none of the providers in this
        // graph are wired into it here.
        mapOfClassOfAndProviderOfViewModelProviderBuilder.put(DeviceViewModel.class,
                DeviceViewModel_Factory.create());
        mapOfClassOfAndProviderOfViewModelProviderBuilder.put(DeviceHomeViewModel.class,
                this.deviceHomeViewModelProvider);
        mapOfClassOfAndProviderOfViewModelProviderBuilder.put(VipSplashViewModel.class,
                this.vipSplashViewModelProvider);
        mapOfClassOfAndProviderOfViewModelProviderBuilder.put(VipMainViewModel.class,
                this.vipMainViewModelProvider);
        mapOfClassOfAndProviderOfViewModelProviderBuilder.put(VipHomeViewModel.class,
                this.vipHomeViewModelProvider);
        mapOfClassOfAndProviderOfViewModelProviderBuilder.put(VipMineViewModel.class,
                this.vipMineViewModelProvider);
        mapOfClassOfAndProviderOfViewModelProviderBuilder.put(VipSettingViewModel.class,
                this.vipSettingViewModelProvider);
        mapOfClassOfAndProviderOfViewModelProviderBuilder.put(AppConfigViewModel.class,
                this.appConfigViewModelProvider);
        // The map provider is built only after all eight view-model providers exist; a view-model
        // provider added after this line would not appear in the map.
        this.mapOfClassOfAndProviderOfViewModelProvider = mapOfClassOfAndProviderOfViewModelProviderBuilder.build();
        // Wrapped in DoubleCheck, so the view-model factory and the map it holds are created once
        // and shared by every injected screen.
        this.vipViewModelFactoryProvider = DoubleCheck.provider(
                VipViewModelFactory_Factory.create(this.mapOfClassOfAndProviderOfViewModelProvider));
    }

    /**
     * Attaches the dispatching injector to the VipInject instance and returns that same instance,
     * which callers may ignore.
     */
    @CanIgnoreReturnValue
    private VipInject injectVipInject(VipInject vipInstance) {
        // Each call builds a new dispatcher, but the subcomponents it reaches all write the same
        // cached view-model factory, so repeated injection gives equivalent wiring.
        VipInject_MembersInjector.injectAndroidInjector(vipInstance, dispatchingAndroidInjectorOfObject());
        return vipInstance;
    }

    /**
     * Keys are the injectable classes and values their lazy subcomponent factory providers; the
     * map is rebuilt on each call with capacity nine, matching the nine put calls. To add a
     * screen, it needs a provider field, an assignment in initialize and an entry here.
     */
    private Map mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        return MapBuilder.newMapBuilder(9)
                .put(VipMainActivity.class, this.vipMainActivitySubcomponentFactoryProvider)
                .put(VipMainFragment.class, this.vipMainFragmentSubcomponentFactoryProvider)
                .put(VipTabObserver.class, this.vipTabObserverSubcomponentFactoryProvider)
                .put(VipSplashDefaultFragment.class, this.vipSplashDefaultFragmentSubcomponentFactoryProvider)
                .put(VipDeviceHomeFragment.class, this.vipDeviceHomeFragmentSubcomponentFactoryProvider)
                .put(VipHomeFragment.class, this.vipHomeFragmentSubcomponentFactoryProvider)
                .put(VipMineFragment.class, this.vipMineFragmentSubcomponentFactoryProvider)
                .put(MineServicesControlActivity.class, this.mineServicesControlActivitySubcomponentFactoryProvider)
                .put(VipFragmentObserver.class, this.vipFragmentObserverSubcomponentFactoryProvider)
                .build();
    }

    /**
     * The VipComponent method implemented here; it delegates to injectVipInject, which attaches a
     * newly built dispatcher to the given instance.
     */
    @Override // com.platform.usercenter.vip.core.di.component.VipComponent
    public void injectComponent(VipInject vipInstance) {
        injectVipInject(vipInstance);
    }

    /**
     * Collects optional module instances before the component is created; the setters return this,
     * so calls can be chained.
     */
    public static final class Builder {
        private NetWorkModule netWorkModule;

        private VipRepositoryModule vipRepositoryModule;

        private Builder() {
        }

        /**
         * Modules not set explicitly fall back to new default instances, so build never passes
         * null into the component constructor.
         */
        public VipComponent build() {
            if (this.vipRepositoryModule == null) {
                this.vipRepositoryModule = new VipRepositoryModule();
            }
            if (this.netWorkModule == null) {
                this.netWorkModule = new NetWorkModule();
            }
            // Each build call yields a separate component with its own cached singletons. Two
            // components built from the same builder share the module objects but not the cached
            // instances those modules produce.
            return new DaggerVipComponent(this.vipRepositoryModule, this.netWorkModule);
        }

        /**
         * Rejects null through Preconditions.checkNotNull, which throws NullPointerException, so
         * once a module is set it cannot be cleared back to the default.
         */
        public Builder netWorkModule(NetWorkModule netWorkModule) {
            this.netWorkModule = Preconditions.checkNotNull(netWorkModule);
            return this;
        }

        /**
         * Accepts and null-checks the module but does not store it; build never reads a
         * VipAppModule, so this call has no effect beyond the null check.
         */
        @Deprecated
        public Builder vipAppModule(VipAppModule vipAppModule) {
            Preconditions.checkNotNull(vipAppModule);
            return this;
        }

        /**
         * Same null rule as netWorkModule: a null argument throws NullPointerException, and the
         * previous value, if any, is kept.
         */
        public Builder vipRepositoryModule(VipRepositoryModule vipRepositoryModule) {
            this.vipRepositoryModule = Preconditions.checkNotNull(vipRepositoryModule);
            return this;
        }
    }

    /**
     * Builds the activity's subcomponent. It is reached through
     * mineServicesControlActivitySubcomponentFactoryProvider, which the dispatcher looks up by
     * MineServicesControlActivity's class.
     */
    private final class MineServicesControlActivitySubcomponentFactory
            implements VipUIModule_MineServicesControlActivityInject.MineServicesControlActivitySubcomponent.Factory {
        private MineServicesControlActivitySubcomponentFactory() {
        }

        public VipUIModule_MineServicesControlActivityInject.MineServicesControlActivitySubcomponent create(
                MineServicesControlActivity mineServicesControlActivity) {
            // Throws NullPointerException on a null activity before any subcomponent is created.
            Preconditions.checkNotNull(mineServicesControlActivity);
            return new MineServicesControlActivitySubcomponentImpl(mineServicesControlActivity);
        }
    }

    /**
     * Holds no state: the constructor discards its argument, and inject reads the shared factory
     * from the enclosing component on each call.
     */
    private final class MineServicesControlActivitySubcomponentImpl
            implements VipUIModule_MineServicesControlActivityInject.MineServicesControlActivitySubcomponent {
        private MineServicesControlActivitySubcomponentImpl(MineServicesControlActivity mineServicesControlActivity) {
        }

        @CanIgnoreReturnValue
        private MineServicesControlActivity injectMineServicesControlActivity(
                MineServicesControlActivity mineServicesControlActivityInstance) {
            // The raw provider returns Object, hence the cast; because the provider is
            // DoubleCheck-wrapped, every call hands back the same factory instance.
            MineServicesControlActivity_MembersInjector.injectMFactory(mineServicesControlActivityInstance,
                    (ViewModelProvider.Factory) DaggerVipComponent.this.vipViewModelFactoryProvider.get());
            return mineServicesControlActivityInstance;
        }

        /**
         * Public entry used by the dispatching injector; it delegates to the private injector and
         * drops its return value.
         */
        public void inject(MineServicesControlActivity mineServicesControlActivityInstance) {
            injectMineServicesControlActivity(mineServicesControlActivityInstance);
        }
    }

    /**
     * Factory for the device-home fragment's subcomponent, looked up under VipDeviceHomeFragment's
     * class; a new factory is made each time its provider is asked.
     */
    private final class VipDeviceHomeFragmentSubcomponentFactory
            implements VipUIModule_VipDeviceHomeFragmentInject.VipDeviceHomeFragmentSubcomponent.Factory {
        private VipDeviceHomeFragmentSubcomponentFactory() {
        }

        public VipUIModule_VipDeviceHomeFragmentInject.VipDeviceHomeFragmentSubcomponent create(
                VipDeviceHomeFragment vipDeviceHomeFragment) {
            // A null fragment fails here with NullPointerException, so the subcomponent is never
            // built for it.
            Preconditions.checkNotNull(vipDeviceHomeFragment);
            return new VipDeviceHomeFragmentSubcomponentImpl(vipDeviceHomeFragment);
        }
    }

    /**
     * Injects only the view-model factory; the fragment's own view models, such as the device-home
     * one, come later from that factory's map.
     */
    private final class VipDeviceHomeFragmentSubcomponentImpl
            implements VipUIModule_VipDeviceHomeFragmentInject.VipDeviceHomeFragmentSubcomponent {
        private VipDeviceHomeFragmentSubcomponentImpl(VipDeviceHomeFragment vipDeviceHomeFragment) {
        }

        @CanIgnoreReturnValue
        private VipDeviceHomeFragment injectVipDeviceHomeFragment(
                VipDeviceHomeFragment vipDeviceHomeFragmentInstance) {
            // The fragment receives the same cached factory object as every other screen in this
            // component.
            VipDeviceHomeFragment_MembersInjector.injectMFactory(vipDeviceHomeFragmentInstance,
                    (ViewModelProvider.Factory) DaggerVipComponent.this.vipViewModelFactoryProvider.get());
            return vipDeviceHomeFragmentInstance;
        }

        public void inject(VipDeviceHomeFragment vipDeviceHomeFragmentInstance) {
            injectVipDeviceHomeFragment(vipDeviceHomeFragmentInstance);
        }
    }

    /**
     * Factory for the fragment-observer subcomponent; the dispatcher map lists observer classes
     * alongside activities and fragments, keyed by their class.
     */
    private final class VipFragmentObserverSubcomponentFactory
            implements VipUIModule_VipFragmentObserverInject.VipFragmentObserverSubcomponent.Factory {
        private VipFragmentObserverSubcomponentFactory() {
        }

        public VipUIModule_VipFragmentObserverInject.VipFragmentObserverSubcomponent create(
                VipFragmentObserver vipFragmentObserver) {
            // Null observers are rejected with NullPointerException before a subcomponent is made.
            Preconditions.checkNotNull(vipFragmentObserver);
            return new VipFragmentObserverSubcomponentImpl(vipFragmentObserver);
        }
    }

    /**
     * Ignores the observer passed to its constructor; the instance to fill arrives again through
     * inject.
     */
    private final class VipFragmentObserverSubcomponentImpl
            implements VipUIModule_VipFragmentObserverInject.VipFragmentObserverSubcomponent {
        private VipFragmentObserverSubcomponentImpl(VipFragmentObserver vipFragmentObserver) {
        }

        @CanIgnoreReturnValue
        private VipFragmentObserver injectVipFragmentObserver(VipFragmentObserver vipFragmentObserverInstance) {
            // The observer gets the shared view-model factory, so view models it obtains come from
            // the same eight-entry map as the screens use.
            VipFragmentObserver_MembersInjector.injectMFactory(vipFragmentObserverInstance,
                    (ViewModelProvider.Factory) DaggerVipComponent.this.vipViewModelFactoryProvider.get());
            return vipFragmentObserverInstance;
        }

        public void inject(VipFragmentObserver vipFragmentObserverInstance) {
            injectVipFragmentObserver(vipFragmentObserverInstance);
        }
    }

    /**
     * Factory for the home fragment's subcomponent, registered under VipHomeFragment's class in
     * the dispatcher map.
     */
    private final class VipHomeFragmentSubcomponentFactory
            implements VipUIModule_VipHomeFragmentInject.VipHomeFragmentSubcomponent.Factory {
        private VipHomeFragmentSubcomponentFactory() {
        }

        public VipUIModule_VipHomeFragmentInject.VipHomeFragmentSubcomponent create(VipHomeFragment vipHomeFragment) {
            // NullPointerException on a null fragment; otherwise a new stateless subcomponent is
            // returned.
            Preconditions.checkNotNull(vipHomeFragment);
            return new VipHomeFragmentSubcomponentImpl(vipHomeFragment);
        }
    }

    /**
     * Stateless subcomponent; each inject call reads the cached factory afresh from the enclosing
     * component.
     */
    private final class VipHomeFragmentSubcomponentImpl
            implements VipUIModule_VipHomeFragmentInject.VipHomeFragmentSubcomponent {
        private VipHomeFragmentSubcomponentImpl(VipHomeFragment vipHomeFragment) {
        }

        @CanIgnoreReturnValue
        private VipHomeFragment injectVipHomeFragment(VipHomeFragment vipHomeFragmentInstance) {
            // The home view model obtained through this factory uses the cached home repository,
            // shared with the splash view model.
            VipHomeFragment_MembersInjector.injectMFactory(vipHomeFragmentInstance,
                    (ViewModelProvider.Factory) DaggerVipComponent.this.vipViewModelFactoryProvider.get());
            return vipHomeFragmentInstance;
        }

        public void inject(VipHomeFragment vipHomeFragmentInstance) {
            injectVipHomeFragment(vipHomeFragmentInstance);
        }
    }

    /**
     * Factory for VipMainActivity's subcomponent, reached through the provider assigned first in
     * initialize.
     */
    private final class VipMainActivitySubcomponentFactory
            implements VipUIModule_SplashActivityInject.VipMainActivitySubcomponent.Factory {
        private VipMainActivitySubcomponentFactory() {
        }

        public VipUIModule_SplashActivityInject.VipMainActivitySubcomponent create(VipMainActivity vipMainActivity) {
            // Rejects a null activity with NullPointerException.
            Preconditions.checkNotNull(vipMainActivity);
            return new VipMainActivitySubcomponentImpl(vipMainActivity);
        }
    }

    /**
     * Stateless subcomponent; the activity passed to the constructor is not kept.
     */
    private final class VipMainActivitySubcomponentImpl
            implements VipUIModule_SplashActivityInject.VipMainActivitySubcomponent {
        private VipMainActivitySubcomponentImpl(VipMainActivity vipMainActivity) {
        }

        @CanIgnoreReturnValue
        private VipMainActivity injectVipMainActivity(VipMainActivity vipMainActivityInstance) {
            // Sets the activity's factory to the shared cached instance; injecting the same
            // activity twice writes the same object both times.
            VipMainActivity_MembersInjector.injectMFactory(vipMainActivityInstance,
                    (ViewModelProvider.Factory) DaggerVipComponent.this.vipViewModelFactoryProvider.get());
            return vipMainActivityInstance;
        }

        public void inject(VipMainActivity vipMainActivityInstance) {
            injectVipMainActivity(vipMainActivityInstance);
        }
    }

    /**
     * Factory for the main fragment's subcomponent, keyed by VipMainFragment's class.
     */
    private final class VipMainFragmentSubcomponentFactory
            implements VipUIModule_VipMainFragmentInject.VipMainFragmentSubcomponent.Factory {
        private VipMainFragmentSubcomponentFactory() {
        }

        public VipUIModule_VipMainFragmentInject.VipMainFragmentSubcomponent create(VipMainFragment vipMainFragment) {
            // NullPointerException for a null fragment; no subcomponent is created in that case.
            Preconditions.checkNotNull(vipMainFragment);
            return new VipMainFragmentSubcomponentImpl(vipMainFragment);
        }
    }

    /**
     * Subcomponent with no fields; all it uses is the enclosing component's cached view-model
     * factory.
     */
    private final class VipMainFragmentSubcomponentImpl
            implements VipUIModule_VipMainFragmentInject.VipMainFragmentSubcomponent {
        private VipMainFragmentSubcomponentImpl(VipMainFragment vipMainFragment) {
        }

        @CanIgnoreReturnValue
        private VipMainFragment injectVipMainFragment(VipMainFragment vipMainFragmentInstance) {
            // Through this factory the fragment reaches view models built on the main repository,
            // which the splash and settings view models share.
            VipMainFragment_MembersInjector.injectMFactory(vipMainFragmentInstance,
                    (ViewModelProvider.Factory) DaggerVipComponent.this.vipViewModelFactoryProvider.get());
            return vipMainFragmentInstance;
        }

        public void inject(VipMainFragment vipMainFragmentInstance) {
            injectVipMainFragment(vipMainFragmentInstance);
        }
    }

    /**
     * Factory for the mine fragment's subcomponent, keyed by VipMineFragment's class.
     */
    private final class VipMineFragmentSubcomponentFactory
            implements VipUIModule_VipMineFragmentInject.VipMineFragmentSubcomponent.Factory {
        private VipMineFragmentSubcomponentFactory() {
        }

        public VipUIModule_VipMineFragmentInject.VipMineFragmentSubcomponent create(VipMineFragment vipMineFragment) {
            // A null fragment is rejected with NullPointerException.
            Preconditions.checkNotNull(vipMineFragment);
            return new VipMineFragmentSubcomponentImpl(vipMineFragment);
        }
    }

    /**
     * Stateless; the constructor argument is dropped and inject works only on the instance it is
     * given.
     */
    private final class VipMineFragmentSubcomponentImpl
            implements VipUIModule_VipMineFragmentInject.VipMineFragmentSubcomponent {
        private VipMineFragmentSubcomponentImpl(VipMineFragment vipMineFragment) {
        }

        @CanIgnoreReturnValue
        private VipMineFragment injectVipMineFragment(VipMineFragment vipMineFragmentInstance) {
            // View models reached through this factory include the mine and settings ones, which
            // share the cached mine remote data source.
            VipMineFragment_MembersInjector.injectMFactory(vipMineFragmentInstance,
                    (ViewModelProvider.Factory) DaggerVipComponent.this.vipViewModelFactoryProvider.get());
            return vipMineFragmentInstance;
        }

        public void inject(VipMineFragment vipMineFragmentInstance) {
            injectVipMineFragment(vipMineFragmentInstance);
        }
    }

    /**
     * Factory for the default splash fragment's subcomponent, keyed by VipSplashDefaultFragment's
     * class.
     */
    private final class VipSplashDefaultFragmentSubcomponentFactory
            implements VipUIModule_VipSplashDefaultFragmentInject.VipSplashDefaultFragmentSubcomponent.Factory {
        private VipSplashDefaultFragmentSubcomponentFactory() {
        }

        public VipUIModule_VipSplashDefaultFragmentInject.VipSplashDefaultFragmentSubcomponent create(
                VipSplashDefaultFragment vipSplashDefaultFragment) {
            // NullPointerException on a null fragment before construction.
            Preconditions.checkNotNull(vipSplashDefaultFragment);
            return new VipSplashDefaultFragmentSubcomponentImpl(vipSplashDefaultFragment);
        }
    }

    /**
     * Holds nothing; each inject call reads the cached factory from the enclosing component.
     */
    private final class VipSplashDefaultFragmentSubcomponentImpl
            implements VipUIModule_VipSplashDefaultFragmentInject.VipSplashDefaultFragmentSubcomponent {
        private VipSplashDefaultFragmentSubcomponentImpl(VipSplashDefaultFragment vipSplashDefaultFragment) {
        }

        @CanIgnoreReturnValue
        private VipSplashDefaultFragment injectVipSplashDefaultFragment(
                VipSplashDefaultFragment vipSplashDefaultFragmentInstance) {
            // The splash view model this factory can build draws on the cached splash, main and
            // home repositories.
            VipSplashDefaultFragment_MembersInjector.injectMFactory(vipSplashDefaultFragmentInstance,
                    (ViewModelProvider.Factory) DaggerVipComponent.this.vipViewModelFactoryProvider.get());
            return vipSplashDefaultFragmentInstance;
        }

        public void inject(VipSplashDefaultFragment vipSplashDefaultFragmentInstance) {
            injectVipSplashDefaultFragment(vipSplashDefaultFragmentInstance);
        }
    }

    /**
     * Factory for the tab-observer subcomponent, the last of the nine entries served by the
     * dispatcher map.
     */
    private final class VipTabObserverSubcomponentFactory
            implements VipUIModule_VipTabObserverInject.VipTabObserverSubcomponent.Factory {
        private VipTabObserverSubcomponentFactory() {
        }

        public VipUIModule_VipTabObserverInject.VipTabObserverSubcomponent create(VipTabObserver vipTabObserver) {
            // Null observers fail here with NullPointerException.
            Preconditions.checkNotNull(vipTabObserver);
            return new VipTabObserverSubcomponentImpl(vipTabObserver);
        }
    }

    /**
     * Stateless subcomponent like the others; the observer passed in is not stored.
     */
    private final class VipTabObserverSubcomponentImpl
            implements VipUIModule_VipTabObserverInject.VipTabObserverSubcomponent {
        private VipTabObserverSubcomponentImpl(VipTabObserver vipTabObserver) {
        }

        @CanIgnoreReturnValue
        private VipTabObserver injectVipTabObserver(VipTabObserver vipTabObserverInstance) {
            // The observer receives the same cached view-model factory that every activity and
            // fragment in this component gets.
            VipTabObserver_MembersInjector.injectMFactory(vipTabObserverInstance,
                    (ViewModelProvider.Factory) DaggerVipComponent.this.vipViewModelFactoryProvider.get());
            return vipTabObserverInstance;
        }

        /**
         * Called by the dispatching injector after it finds this class's factory provider in the
         * map and creates the subcomponent.
         */
        public void inject(VipTabObserver vipTabObserverInstance) {
            injectVipTabObserver(vipTabObserverInstance);
        }
    }
}
