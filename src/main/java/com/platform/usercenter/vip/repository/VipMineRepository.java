/*
 * Supplies the "mine" screen with two streams of data, each returned as LiveData built by
 * BaseNetworkBound. The float guide popup comes straight from the remote source with no local
 * copy. The mine list is requested from the network on every call; each response is saved as one
 * JSON row, and that row is read back and turned into typed card beans by transferEntity.
 * Construction deletes the locally stored user pro info, and any failure there is logged rather
 * than thrown.
 */
package com.platform.usercenter.vip.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolTokenHandleBound;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.core.mvvm.VipProtocolTokenHandle;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.db.entity.MineServicePo;
import com.platform.usercenter.vip.net.entity.mine.MineServiceDto;
import com.platform.usercenter.vip.net.params.MineServiceParam;
import com.platform.usercenter.vip.net.params.PopInfoParam;
import com.platform.usercenter.vip.repository.local.VipMineLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipMineRemoteDataSource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.android.arouter.launcher.ARouter;

public class VipMineRepository implements IVipMineRepository {
    private static final String TAG = "VipMineRepository";

    private final VipMineRemoteDataSource mRemote;
    private final VipMineLocalDataSource mLocal;
    private final IPublicCtaProvider provider;

    public VipMineRepository(@Remote VipMineRemoteDataSource remote, @Local VipMineLocalDataSource local) {
        // The CTA provider is looked up by route path through ARouter rather than injected, and is
        // cast to IPublicCtaProvider.
        this.provider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        mRemote = remote;
        mLocal = local;
        // The delete is wrapped so that an exception from the local store is logged and the
        // repository is still built. It runs on whatever thread calls the constructor.
        try {
            mLocal.deleteAllUserProInfo();
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    @Override
    public LiveData<Resource<HomeFloatPopEntity>> getMineDynamicFloatGuideData() {
        // Only createCall is supplied, so this request has no local cache step; the user token
        // from the token handler is wrapped in a PopInfoParam.
        return new BaseNetworkBound<>(new VipProtocolTokenHandle<HomeFloatPopEntity>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<HomeFloatPopEntity>> createCall(String userToken) {
                PopInfoParam param = new PopInfoParam(userToken);
                return mRemote.getDynamicFloatGuideData(param);
            }
        }).asLiveData();
    }

    @Override
    public LiveData<Resource<MineListVo>> getMineListData(MineServiceParam param) {
        // shouldFetch returns true for any cached value, including null, so every call goes to the
        // network. The saved row is read back through loadFromDb and transferEntity.
        return new BaseNetworkBound<>(
                new BaseProtocolTokenHandleBound<MineListVo, MineServiceDto>() {
                    @Override
                    protected boolean shouldFetch(@Nullable MineListVo data) {
                        return true;
                    }

                    @Override
                    protected void saveCallResult(@NonNull MineServiceDto data) {
                        List<Object> cardList = data.cardList;
                        // An empty or missing cardList is only logged; the response is still
                        // saved, so it replaces whatever was cached before.
                        if (cardList == null || cardList.size() == 0) {
                            McLogUtil.w(TAG, "cardList is null or size is zero");
                        }
                        MineServicePo po = new MineServicePo();
                        // The whole DTO is stored as one JSON string. Deleting before inserting
                        // matters: swapping the two calls would remove the row that was just
                        // written.
                        po.setContent(JsonUtil.toJson(data));
                        mLocal.deleteAllMineListData();
                        mLocal.insertMineListData(po);
                    }

                    @NonNull
                    @Override
                    protected LiveData<CoreResponse<MineServiceDto>> createCall(String userToken) {
                        // The caller's param object is changed in place: its token is overwritten
                        // and its sign is regenerated each time createCall runs, after the new
                        // token is set.
                        param.setUserToken(userToken);
                        param.generateSign();
                        return mRemote.getMineListData(param);
                    }

                    @Override
                    protected LiveData<String> getSecondaryToken() {
                        return CommonAccountHelper.getToken(McBaseApp.getContext());
                    }

                    @NonNull
                    @Override
                    protected LiveData<MineListVo> loadFromDb() {
                        // The query runs on the disk IO executor and the result is posted back.
                        // The value is null when no row is stored or when transferEntity rejects
                        // the JSON.
                        MutableLiveData<MineListVo> data = new MutableLiveData<>();
                        AppExecutors.getInstance().diskIO().execute(() -> {
                            MineServicePo po = mLocal.queryAllMineListData();
                            data.postValue(po != null ? transferEntity(po.getContent()) : null);
                        });
                        return data;
                    }
                }).asLiveData();
    }

    /**
     * Rebuilds a MineListVo from the cached JSON by reading its "cardList" array. Each element's
     * cardCode picks a bean class, and the element is deserialized into that class. For example,
     * [{"cardCode":"VIP_CARD"},{"cardCode":"OTHER"}] yields one VipCardBean. The result is null
     * when the input is null or "cardList" cannot be read.
     */
    private MineListVo transferEntity(@NonNull String jsonString) {
        MineListVo mineListVo = new MineListVo();
        if (jsonString == null) {
            McLogUtil.w(TAG, "jsonString is invalid");
            return null;
        }

        JSONArray cardList;
        JSONObject jsonObject;
        String cardCode;
        try {
            // A missing "cardList" key or malformed JSON throws JSONException, and the method
            // returns null instead of an empty list.
            cardList = new JSONObject(jsonString).getJSONArray("cardList");
        } catch (JSONException e) {
            McLogUtil.e(TAG, e);
            return null;
        }

        List<MineListVo.MineBean> mineBeanList = new ArrayList<>();
        for (int i = 0; i < cardList.length(); i++) {
            Class<? extends MineListVo.MineBean> clazz = null;
            try {
                // An element that is not an object is logged and skipped, and the loop moves on to
                // the next index.
                jsonObject = cardList.getJSONObject(i);
                cardCode = com.platform.usercenter.mctools.json.JsonUtil.getjsonString(jsonObject, "cardCode");
            } catch (JSONException e) {
                McLogUtil.e(TAG, e);
                continue;
            }

            // Any code not listed leaves clazz null, so that card is dropped from the result.
            switch (cardCode) {
                case "VIP_CARD":
                    clazz = MineListVo.VipCardBean.class;
                    break;
                case "ASSET_ALLOCATION":
                    clazz = MineListVo.AssetAllocationBean.class;
                    break;
                case "COULD_CARD":
                    clazz = MineListVo.CloudCardBean.class;
                    break;
                case "UNSLIDE":
                    clazz = MineListVo.UnSlideBean.class;
                    break;
                case "SIGN_BUTTON":
                    clazz = MineListVo.SignButtonBean.class;
                    break;
                case "TOP_ENTRANCE":
                    clazz = MineListVo.TopEntranceBean.class;
                    break;
                case "RESOURCE_SWIPER":
                    clazz = MineListVo.ResourceSwiperBean.class;
                    break;
                default:
                    break;
            }

            // Each matched element's own JSON is deserialized into the chosen bean and appended,
            // so the beans keep their order from the array.
            if (clazz != null && jsonObject != null) {
                MineListVo.MineBean mineBean = com.platform.usercenter.mctools.json.JsonUtil.stringToClass(jsonObject.toString(), clazz);
                mineBeanList.add(mineBean);
            }
        }

        // If no element matches, the result is a MineListVo holding an empty list, not null.
        mineListVo.setMineBeans(mineBeanList);

        return mineListVo;
    }

}
