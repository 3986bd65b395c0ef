/*
 * Caches the VIP home page payload as one JSON string in the config key-value store under
 * DB_HOME_KEY and hands it out as LiveData. A preload on the worker handler parses the stored
 * string into an in-memory copy. getHomeData returns that copy once and clears it, and later calls
 * read the store again. Full saves write a copy of the result, remove the first occurrence of the
 * current user name from the JSON, and then clear the older database table. Partial updates read
 * the stored JSON, edit cardList by id and cardCode, and write the whole result back.
 */
package com.platform.usercenter.vip.repository.local;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.platform.usercenter.configcenter.ConfigKvProxy;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.db.VipDatabase;
import com.platform.usercenter.vip.db.entity.HomeServiceDbEntity;
import com.platform.usercenter.vip.net.entity.home.HomeDataResult;
import com.platform.usercenter.vip.utils.CardJsonHelper;

import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;

public class VipHomeLocalDataSource {
    private static final String TAG = "VipHomeLocalDataSource";
    private final VipDatabase vipDatabase;
    /**
     * Filled by preloadHomeDataInner only while null, and consumed and cleared by the next
     * getHomeData call; null means the next read goes to the store.
     */
    private HomeDataResult mCacheHomeData;
    private static final String DB_HOME_KEY = "vipHomeData";

    @Local
    public VipHomeLocalDataSource(VipDatabase database) {
        this.vipDatabase = database;
    }

    /**
     * 移除数据中第一次出现的当前用户名
     */
    private String filterHomeData(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        CommonAccountHelper.initAccountSdk(McBaseApp.getContext());
        String userName = AccountAgent.getUserName(McBaseApp.getContext(), "");
        if (userName == null) {
            return data;
        }
        try {
            // replaceFirst treats userName as a regex, so it is quoted to match literally
            // instead of any character acting as a metacharacter.
            userName = Pattern.quote(userName);
            data = data.replaceFirst(userName, "");
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return data;
    }

    @Deprecated
    private String getHomeDataStringFromOldDb() {
        HomeServiceDbEntity entity = vipDatabase.getHomeServiceDao().loadHomeServices();
        return entity != null ? entity.getContent() : "";
    }

    /**
     * 删除旧数据库中的首页数据
     */
    @Deprecated
    public void deleteAllOldDbData() {
        try {
            // Failures are only logged, so the disk task in saveHomeData still completes after the
            // new store has been written.
            vipDatabase.getHomeServiceDao().deleteAll();
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    /**
     * 预先加载首页数据
     */
    public void preloadHomeData() {
        // The store read and JSON parse run on the worker handler instead of the caller's thread.
        BackgroundExecutor.runOnWorkHandler(this::preloadHomeDataInner);
    }

    /**
     * Empty stored data leaves the cache untouched, and parse errors are printed and swallowed.
     * The cache is set only when it is null, so a repeated preload never overwrites a value that
     * getHomeData has not yet consumed.
     */
    public void preloadHomeDataInner() {
        ConfigKvProxy.getInstance()
                .getString(DB_HOME_KEY, (response) -> {
                    String data = response.data;
                    if (StringUtil.isEmpty(data)) {
                        return;
                    }
                    try {
                        HomeDataResult homeList = JsonUtil.stringToClass(data,
                                HomeDataResult.class);
                        // Called with true before caching, the same way getHomeDbData does, so
                        // both paths hand out results processed alike.
                        HomeDataResult.parseCardString2Dto(homeList, true);
                        if (mCacheHomeData == null) {
                            mCacheHomeData = homeList;
                            McLogUtil.i(TAG, "preloadHomeData size=" + homeList.dtoCardList.size());
                        }
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                });
    }

    public LiveData<HomeDataResult> getHomeData() {
        McLogUtil.i(TAG, "getHomeData start");
        MutableLiveData<HomeDataResult> data = new MutableLiveData<>();
        // setValue makes the cached result available at once, which requires the main thread.
        // Clearing the field afterwards means one preload serves exactly one call.
        if (mCacheHomeData != null) {
            data.setValue(mCacheHomeData);
            mCacheHomeData = null;
            McLogUtil.i(TAG, "getHomeData use cache");
            return data;
        }
        // Without a cache, the returned LiveData is empty until the store callback posts a value.
        return getHomeDbData();
    }

    public LiveData<HomeDataResult> getHomeDbData() {
        MutableLiveData<HomeDataResult> data = new MutableLiveData<>();
        BackgroundExecutor.runOnWorkHandler(() -> {
            ConfigKvProxy.getInstance().getString(DB_HOME_KEY,
                    (response) -> {
                        String dataStr = response.data;
                        if (!StringUtil.isEmpty(dataStr)) {
                            HomeDataResult homeList = JsonUtil.stringToClass(dataStr,
                                    HomeDataResult.class);
                            HomeDataResult.parseCardString2Dto(homeList, true);
                            McLogUtil.i(TAG, "getHomeDbData end");
                            data.postValue(homeList);
                        } else {
                            // An empty store posts null, so observers receive null instead of
                            // never being notified.
                            data.postValue(null);
                        }
                    });
        });
        return data;
    }

    public void saveHomeData(final HomeDataResult homeDataResult) {
        // Serialisation uses the result of copy(), taken now on the calling thread, not the
        // caller's object at the time the disk task runs.
        HomeDataResult cloneTmp = homeDataResult.copy();
        AppExecutors.getInstance()
                .diskIO()
                .execute(() -> {
                    ConfigKvProxy.getInstance().setString(DB_HOME_KEY,
                            filterHomeData(JsonUtil.toJson(cloneTmp)));
                    ConfigKvProxy.getInstance().setString(DB_HOME_KEY,
                            filterHomeData(JsonUtil.toJson(cloneTmp)));
                    // The old table is cleared only after the store write, so the home data is
                    // never absent from both places.
                    deleteAllOldDbData();
                });
    }

    /**
     * 更新缓存数据 可以通过cardCode 过滤
     *
     * @param updateCardList 需要替换的数据
     * @param cardCode       是否根据 卡片code 过滤
     */
    public void saveHomeDataByCardCodeAndEqualsId(List<Object> updateCardList,
            String cardCode) {
        // A null or empty update list returns without reading or writing the store.
        if (updateCardList == null || updateCardList.isEmpty()) {
            return;
        }
        // The store callback moves to the worker handler before parsing and editing the list.
        ConfigKvProxy.getInstance().getString(DB_HOME_KEY, (response) -> BackgroundExecutor.runOnWorkHandler(
                () -> {
                    String data = response.data;
                    if (StringUtil.isEmpty(data)) {
                        return;
                    }
                    HomeDataResult entity = JsonUtil.stringToClass(data,
                            HomeDataResult.class);
                    if (entity == null) {
                        return;
                    }
                    List<Object> localList = entity.cardList;
                    if (localList == null || localList.isEmpty()) {
                        return;
                    }
                    Gson gson = CardJsonHelper.getGson();
                    // Starting the iterator at size places it after the last element, so
                    // previous() visits cards from last to first while set() and remove() act on
                    // the current card.
                    ListIterator<Object> iterator = localList.listIterator(localList.size());
                    // 倒叙遍历
                    while (iterator.hasPrevious()) {
                        Object map = iterator.previous();
                        JsonObject myObj = gson.toJsonTree(map).getAsJsonObject();

                        // This is true only for a non-empty cardCode that equals the card's
                        // "cardCode". With an empty cardCode it is always false, so no card is
                        // skipped and none is removed.
                        boolean isCardCode = !TextUtils.isEmpty(cardCode) && myObj.has("cardCode") && TextUtils.equals(
                                myObj.get("cardCode").getAsString(), cardCode);

                        // 指定了卡片code时，只处理code匹配的卡片
                        if (!TextUtils.isEmpty(cardCode) && !isCardCode) {
                            continue;
                        }

                        // Cards without an "id" are never replaced or removed. For example, with
                        // cardCode "A", local cards with ids 1 and 2 both having code A, and
                        // updates holding only id 2: card 2 is replaced in place and card 1 is
                        // removed. With an empty cardCode, card 1 is kept.
                        if (myObj.has("id")) {
                            boolean isFind = false;
                            long id = myObj.get("id").getAsLong();
                            for (Object updateMap : updateCardList) {
                                JsonObject updateObj = gson.toJsonTree(updateMap).getAsJsonObject();
                                if (updateObj.has("id")) {
                                    if (id == updateObj.get("id").getAsLong()) {
                                        isFind = true;
                                        // Only the first update entry with a matching id is used,
                                        // because the loop breaks after it.
                                        iterator.set(updateMap);
                                        break;
                                    }
                                }
                            }
                            if (isCardCode && !isFind) {
                                iterator.remove();
                            }
                        }
                    }

                    // The whole edited entity is reserialised and filtered of the user name, the
                    // same way saveHomeData does.
                    ConfigKvProxy.getInstance().setString(DB_HOME_KEY,
                            filterHomeData(JsonUtil.toJson(entity)));
                }));
    }

    /**
     * 更新缓存数据 可以通过Id 判断
     *
     * @param updateCardList 需要替换的数据
     */
    public void saveHomeDataByCardIdEquals(List<Object> updateCardList) {
        // An empty cardCode selects id-only mode, in which matching cards are replaced and no card
        // is removed.
        saveHomeDataByCardCodeAndEqualsId(updateCardList, "");
    }

    /**
     * 根据卡片对应的Code删除卡片缓存
     *
     * @param cardCode 卡片Code
     */
    public void removeHomeDataByCardCode(String cardCode) {
        // code 不能为空
        if (cardCode == null) {
            return;
        }
        // Only null is rejected. An empty cardCode matches cards whose "cardCode" is an empty
        // string, and cards lacking the field are kept.
        ConfigKvProxy.getInstance().getString(DB_HOME_KEY, (response) -> BackgroundExecutor.runOnWorkHandler(
                () -> {
                    String data = response.data;
                    if (StringUtil.isEmpty(data)) {
                        return;
                    }
                    HomeDataResult entity = JsonUtil.stringToClass(data,
                            HomeDataResult.class);
                    if (entity == null) {
                        return;
                    }
                    List<Object> localList = entity.cardList;
                    if (localList == null || localList.isEmpty()) {
                        return;
                    }
                    Gson gson = CardJsonHelper.getGson();
                    ListIterator<Object> iterator = localList.listIterator(localList.size());
                    // 倒叙遍历
                    while (iterator.hasPrevious()) {
                        Object map = iterator.previous();
                        JsonObject myObj = gson.toJsonTree(map).getAsJsonObject();

                        boolean isCardCode =
                                myObj.has("cardCode") && TextUtils.equals(
                                        myObj.get("cardCode").getAsString(), cardCode);

                        // 对应的卡片Code匹配，则删除该卡片
                        if (isCardCode) {
                            iterator.remove();
                        }
                    }
                    // The entity is written back even when no card matched.
                    ConfigKvProxy.getInstance().setString(DB_HOME_KEY,
                            filterHomeData(JsonUtil.toJson(entity)));
                }));
    }
}
