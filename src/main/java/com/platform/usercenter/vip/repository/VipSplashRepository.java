/*
 * Supplies the splash screen with three things: a poster (ad image) fetched from the splash remote
 * source, the tab list cached through the main local source, and the stored home data. Poster
 * requests are skipped in the orange runtime or on quick start, which the splash local source
 * decides. The tab list is fetched only when the main local source reports that the app config
 * needs refreshing; a fetch records the refresh time and saves the tabs.
 */
package com.platform.usercenter.vip.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolTokenHandleBound;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.core.mvvm.VipProtocolTokenHandle;
import com.platform.usercenter.vip.data.entity.TabEntity;
import com.platform.usercenter.vip.data.response.GetTabResponse;
import com.platform.usercenter.vip.db.entity.HomeServiceDbEntity;
import com.platform.usercenter.vip.net.entity.home.PosterResult;
import com.platform.usercenter.vip.repository.local.VipMainLocalDataSource;
import com.platform.usercenter.vip.repository.local.VipSplashLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipMainRemoteDataSource;
import com.platform.usercenter.vip.repository.remote.VipSplashRemoteDataSource;

import java.util.List;

public class VipSplashRepository implements IVipSplashRepository {

    private final VipSplashRemoteDataSource remote;
    private final VipSplashLocalDataSource local;
    private final VipMainRemoteDataSource vipMainRemoteDataSource;
    private final VipMainLocalDataSource vipMainLocalDataSource;

    public VipSplashRepository(@Remote VipSplashRemoteDataSource remote,
                               @Local VipSplashLocalDataSource local,
                               @Remote VipMainRemoteDataSource vipMainRemoteDataSource,
                               @Local VipMainLocalDataSource vipMainLocalDataSource) {
        this.remote = remote;
        this.local = local;
        this.vipMainRemoteDataSource = vipMainRemoteDataSource;
        this.vipMainLocalDataSource = vipMainLocalDataSource;
    }

    @NonNull
    @Override
    public LiveData<Resource<PosterResult>> getPosterInfo() {
        // orange 版本或快速启动时不请求广告图接口。
        if (McRuntimeEnvironment.isOrange || isQuickStart()) {
            // A fresh MutableLiveData that is never given a value and is not kept anywhere, so
            // observers receive no poster at all, not even a loading or error Resource.
            return new MutableLiveData<>();
        }
        return new BaseNetworkBound<>(new VipProtocolTokenHandle<PosterResult>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<PosterResult>> createCall(String userToken) {
                // The poster is passed through with the user token; it has no local caching step.
                return remote.getPosterInfo(userToken);
            }

        }).asLiveData();

    }

    @NonNull
    @Override
    public LiveData<Resource<List<TabEntity>>> getTabList() {
        return new BaseNetworkBound<>(
                new BaseProtocolTokenHandleBound<List<TabEntity>, GetTabResponse>() {
                    @Override
                    protected boolean shouldFetch(@Nullable List<TabEntity> data) {
                        // Whether to fetch depends only on the local refresh check and ignores the
                        // cached tab list passed in.
                        return vipMainLocalDataSource.isNeedToRefreshAppConfig();
                    }

                    @Override
                    protected void saveCallResult(@NonNull GetTabResponse data) {
                        // Records the refresh time and then stores the tabs, both through
                        // vipMainLocalDataSource, the same source that shouldFetch consults.
                        vipMainLocalDataSource.updateAppConfigRefreshTime();
                        vipMainLocalDataSource.saveTabList(data.getTabs());
                    }

                    @NonNull
                    @Override
                    protected LiveData<CoreResponse<GetTabResponse>> createCall(String userToken) {
                        return vipMainRemoteDataSource.getTabList(userToken);
                    }

                    @Override
                    protected LiveData<String> getSecondaryToken() {
                        return CommonAccountHelper.getToken(McBaseApp.getContext());
                    }

                    @NonNull
                    @Override
                    protected LiveData<List<TabEntity>> loadFromDb() {
                        // The local source's LiveData is returned directly, with no executor hop
                        // of its own.
                        return vipMainLocalDataSource.getTabList();
                    }
                }).asLiveData();
    }

    @NonNull
    @Override
    public LiveData<HomeServiceDbEntity> getHomeLocalData() {
        // Plain pass-through to the main local source.
        return vipMainLocalDataSource.getHomeLocalData();
    }

    /**
     * Delegates to the splash local source; getPosterInfo also uses it to decide whether to skip
     * the request.
     */
    public boolean isQuickStart() {
        return local.isQuickStart();
    }
}
