/*
 * Creates the local and remote data sources for the device, main, mine, splash and home areas.
 * Each local source is built on the app context from McBaseApp or on the database returned by
 * VipDatabase.getInstance; splash is built with neither. Each remote source wraps an API interface
 * that Retrofit generates. A nested abstract class pairs seven repository interfaces with their
 * implementation types.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.db.VipDatabase;
import com.platform.usercenter.vip.repository.AppConfigRepository;
import com.platform.usercenter.vip.repository.IAppConfigRepository;
import com.platform.usercenter.vip.repository.IVipDeviceRepository;
import com.platform.usercenter.vip.repository.IVipHomeRepository;
import com.platform.usercenter.vip.repository.IVipMainRepository;
import com.platform.usercenter.vip.repository.IVipMineRepository;
import com.platform.usercenter.vip.repository.IVipSettingRepository;
import com.platform.usercenter.vip.repository.IVipSplashRepository;
import com.platform.usercenter.vip.repository.VipDeviceRepository;
import com.platform.usercenter.vip.repository.VipHomeRepository;
import com.platform.usercenter.vip.repository.VipMainRepository;
import com.platform.usercenter.vip.repository.VipMineRepository;
import com.platform.usercenter.vip.repository.VipSettingRepository;
import com.platform.usercenter.vip.repository.VipSplashRepository;
import com.platform.usercenter.vip.repository.api.VipApiService;
import com.platform.usercenter.vip.repository.api.VipDeviceApi;
import com.platform.usercenter.vip.repository.local.VipDeviceLocalDataSource;
import com.platform.usercenter.vip.repository.local.VipHomeLocalDataSource;
import com.platform.usercenter.vip.repository.local.VipMainLocalDataSource;
import com.platform.usercenter.vip.repository.local.VipMineLocalDataSource;
import com.platform.usercenter.vip.repository.local.VipSplashLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipDeviceRemoteDataSource;
import com.platform.usercenter.vip.repository.remote.VipHomeRemoteDataSource;
import com.platform.usercenter.vip.repository.remote.VipMainRemoteDataSource;
import com.platform.usercenter.vip.repository.remote.VipMineRemoteDataSource;
import com.platform.usercenter.vip.repository.remote.VipSplashRemoteDataSource;

import dagger.Module;
import retrofit2.Retrofit;

@Module
public class VipRepositoryModule {

    /**
     * The device local source takes the app context directly, unlike the main, mine and home
     * sources, which take the database.
     */
    @Local
    VipDeviceLocalDataSource provideVipLocalDataSource() {
        return new VipDeviceLocalDataSource(McBaseApp.getContext());
    }

    @Remote
    VipDeviceRemoteDataSource provideVipRemoteDataSource(Retrofit retrofit) {
        // Device remote calls go through VipDeviceApi; the other remote sources all use the
        // VipApiService interface.
        return new VipDeviceRemoteDataSource(retrofit.create(VipDeviceApi.class));
    }

    @Local
    public VipMainLocalDataSource provideVipMainLocalDataSource() {
        // The main, mine and home local sources all obtain their database through
        // VipDatabase.getInstance with the same app context.
        return new VipMainLocalDataSource(VipDatabase.getInstance(McBaseApp.getContext()));
    }

    @Remote
    public VipMainRemoteDataSource provideVipMainRemoteDataSource(Retrofit retrofit) {
        // retrofit.create builds a new proxy on each call, so every remote source gets its own
        // VipApiService object over the Retrofit passed in.
        return new VipMainRemoteDataSource(retrofit.create(VipApiService.class));
    }

    @Local
    public VipMineLocalDataSource provideVipMineLocalDataSource() {
        return new VipMineLocalDataSource(VipDatabase.getInstance(McBaseApp.getContext()));
    }

    @Remote
    public VipMineRemoteDataSource provideVipMineRemoteDataSource(Retrofit retrofit) {
        return new VipMineRemoteDataSource(retrofit.create(VipApiService.class));
    }

    @Local
    public VipSplashLocalDataSource provideVipSplashLocalDataSource() {
        // The splash local source is built with no arguments, so no context or database is handed
        // to it here.
        return new VipSplashLocalDataSource();
    }

    @Remote
    public VipSplashRemoteDataSource provideVipSplashRemoteDataSource(Retrofit retrofit) {
        // Unlike its local counterpart, the splash remote source does depend on Retrofit.
        return new VipSplashRemoteDataSource(retrofit.create(VipApiService.class));
    }

    @Local
    public VipHomeLocalDataSource provideVipHomeLocalDataSource() {
        return new VipHomeLocalDataSource(VipDatabase.getInstance(McBaseApp.getContext()));
    }

    @Remote
    public VipHomeRemoteDataSource provideVipHomeRemoteDataSource(Retrofit retrofit) {
        return new VipHomeRemoteDataSource(retrofit.create(VipApiService.class));
    }

    /**
     * Holds abstract, bodiless methods that each take an implementation and return its interface,
     * for seven repositories: app config, device, main, mine, setting, splash and home.
     */
    public abstract class BaseRepositoryModuleBinds {

        /**
         * The constructor is private, so only code nested inside VipRepositoryModule can subclass
         * this class.
         */
        private BaseRepositoryModuleBinds() {
        }

        /**
         * AppConfigRepository and VipSettingRepository have interface pairings here but no
         * data-source providers in this module.
         */
        abstract IAppConfigRepository appConfigRepository(AppConfigRepository appConfigRepository);

        abstract IVipDeviceRepository iDeviceRepository(VipDeviceRepository deviceRepository);

        abstract IVipMainRepository iVipMainRepository(VipMainRepository vipHomeRepository);

        abstract IVipMineRepository iVipMineRepository(VipMineRepository vipMineRepository);

        abstract IVipSettingRepository iVipSettingRepository(VipSettingRepository vipSettingRepository);

        abstract IVipSplashRepository iVipSplashRepository(VipSplashRepository vipSplashRepository);

        abstract IVipHomeRepository iVipHomeRepository(VipHomeRepository vipHomeRepository);
    }
}
