/*
 * Stores the tab list as JSON in the config key-value store, with preLoadTabList filling a
 * one-shot in-memory copy that getTabList serves once before falling back to the store. It also
 * records a splash refresh timestamp in shared preferences for a once-a-day check and exposes the
 * older home-service table as LiveData.
 */
package com.platform.usercenter.vip.repository.local;

import android.text.format.DateUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.configcenter.ConfigKvProxy;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.McSpHelper;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.data.entity.TabEntity;
import com.platform.usercenter.vip.db.VipDatabase;
import com.platform.usercenter.vip.db.entity.HomeServiceDbEntity;

import java.util.List;

public class VipMainLocalDataSource {
    private static final String TAG = "VipMainLocalDataSource";

    private static final String TAB_LIST_KEY = "vip_tab_list";

    private final VipDatabase vipDatabase;

    /**
     * Set by preLoadTabList, and null after a parse failure. getTabList consumes it once and
     * clears it.
     */
    List<TabEntity> mCacheTabList;

    @Local
    public VipMainLocalDataSource(VipDatabase database) {
        this.vipDatabase = database;
    }

    public LiveData<HomeServiceDbEntity> getHomeLocalData() {
        // The DAO's LiveData is returned directly, so updates to the table reach observers.
        return vipDatabase.getHomeServiceDao().loadHomeServicesV2();
    }

    public LiveData<List<TabEntity>> getTabList() {
        MutableLiveData<List<TabEntity>> data = new MutableLiveData<>();
        // setValue delivers the cached list at once and must run on the main thread. Clearing the
        // field afterwards makes later calls read the store.
        if (mCacheTabList != null) {
            data.setValue(mCacheTabList);
            mCacheTabList = null;
            McLogUtil.i(TAG, "getTabList use cache");
            return data;
        }
        ConfigKvProxy.getInstance()
                .getString(TAB_LIST_KEY,
                        (response) -> {
                            List<TabEntity> tabEntityList;
                            // Malformed JSON is logged and posted as null, and Gson also yields
                            // null for missing data, so observers must handle a null list.
                            try {
                                tabEntityList = new Gson()
                                        .fromJson(response.data,
                                                new TypeToken<List<TabEntity>>() {
                                                }.getType());
                            } catch (Exception e) {
                                McLogUtil.e(TAG, e);
                                tabEntityList = null;
                            }
                            data.postValue(tabEntityList);
                        });
        return data;
    }

    /**
     * 预加载tab数据
     */
    public void preLoadTabList() {
        ConfigKvProxy.getInstance()
                .getString(TAB_LIST_KEY,
                        (response) -> {
                            List<TabEntity> tabEntityList;
                            try {
                                tabEntityList = new Gson()
                                        .fromJson(response.data,
                                                new TypeToken<List<TabEntity>>() {
                                                }.getType());
                            } catch (Exception e) {
                                McLogUtil.e(TAG, e);
                                tabEntityList = null;
                            }
                            // A null from a failed parse leaves getTabList reading the store on
                            // its next call.
                            mCacheTabList = tabEntityList;
                        });
    }

    /**
     * 保存Tab列表
     *
     * @param tabEntities Tab列表
     */
    public void saveTabList(final List<TabEntity> tabEntities) {
        // The list is serialised with a plain Gson and read back by both loaders as
        // List<TabEntity>.
        ConfigKvProxy.getInstance()
                .setString(TAB_LIST_KEY, new Gson().toJson(tabEntities));
    }

    /**
     * @description 判断是否需要刷新启动闪屏数据
     */
    public boolean isNeedToRefreshAppConfig() {
        long lastRefreshTime = McSpHelper.getStore(McBaseApp.getContext())
                .getLong("KEY_SPLASH_REFRESH_STAT", 0);
        // A stored 0, meaning never refreshed, gives true. A time from earlier today gives false,
        // and a time from any earlier day gives true.
        return lastRefreshTime == 0 || !DateUtils.isToday(lastRefreshTime);
    }

    /**
     * @description 记录闪屏数据刷新时间
     */
    public void updateAppConfigRefreshTime() {
        // This is the timestamp that isNeedToRefreshAppConfig compares against today.
        McSpHelper.getStore(McBaseApp.getContext())
                .putLong("KEY_SPLASH_REFRESH_STAT", System.currentTimeMillis());
    }
}
