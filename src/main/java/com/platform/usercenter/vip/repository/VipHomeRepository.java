/*
 * Serves the VIP home screen's data, one LiveData of Resource per kind of content. Six of the
 * eight LiveData methods wrap a VipProtocolTokenHandle in BaseNetworkBound. The handle hands
 * createCall a user token, and most of these methods copy it onto the request param only when it
 * is non-empty, then call the remote data source. Several methods write that token into the param
 * object the caller passed in. getHomeData uses NetworkBoundResource, reading and writing only the
 * first page through the local data source. getOfflineStoreData uses a no-token handle yet reads
 * and signs a token itself. Feature-task and member-info results are also written locally, and
 * preload and removal go straight to the local source.
 */
package com.platform.usercenter.vip.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolNoTokenHandle;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.core.mvvm.VipProtocolTokenHandle;
import com.platform.usercenter.vip.data.vo.FeatureTaskReportResult;
import com.platform.usercenter.vip.data.vo.FeatureTaskRewardResult;
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto;
import com.platform.usercenter.vip.data.vo.VipHomeMulProductDto;
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.net.entity.home.HomeDataResult;
import com.platform.usercenter.vip.net.params.FeatureTaskParam;
import com.platform.usercenter.vip.net.params.FeatureTaskReportParam;
import com.platform.usercenter.vip.net.params.FeatureTaskRewardParam;
import com.platform.usercenter.vip.net.params.HomeServiceParam;
import com.platform.usercenter.vip.net.params.MemberInfoParam;
import com.platform.usercenter.vip.net.params.MulProductInfoParam;
import com.platform.usercenter.vip.net.params.OfflineStoreParam;
import com.platform.usercenter.vip.net.params.PopInfoParam;
import com.platform.usercenter.vip.repository.local.VipHomeLocalDataSource;
import com.platform.usercenter.vip.repository.protocol.NetworkBoundResource;
import com.platform.usercenter.vip.repository.remote.VipHomeRemoteDataSource;

import java.util.ArrayList;
import java.util.List;

public class VipHomeRepository implements IVipHomeRepository {
    private static final String TAG = "VipHomeRepository";


    private final VipHomeRemoteDataSource remote;
    private final VipHomeLocalDataSource local;
    /**
     * Looked up by ARouter route path in the constructor rather than injected like remote and
     * local.
     */
    private final IPublicCtaProvider provider;


    public VipHomeRepository(@Remote VipHomeRemoteDataSource remote, @Local VipHomeLocalDataSource local) {
        // The cast assumes whatever is registered at this path implements IPublicCtaProvider; any
        // other type throws ClassCastException during construction.
        this.provider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();

        this.remote = remote;
        this.local = local;
    }

    @Override
    public LiveData<Resource<HomeFloatPopEntity>> getDynamicFloatGuideData() {
        // No local cache here. The handle's token goes straight into a new PopInfoParam, empty or
        // not.
        return new BaseNetworkBound<HomeFloatPopEntity, VipProtocolTokenHandle<HomeFloatPopEntity>>(new VipProtocolTokenHandle<HomeFloatPopEntity>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<HomeFloatPopEntity>> createCall(String userToken) {
                PopInfoParam popInfoParam = new PopInfoParam(userToken);
                return remote.getDynamicFloatGuideData(popInfoParam);
            }
        }).asLiveData();
    }

    @Override
    public LiveData<Resource<List<VipHomeFeatureTaskDto>>> getFeatureTaskData(FeatureTaskParam param) {
        BaseNetworkBound<List<VipHomeFeatureTaskDto>, VipProtocolTokenHandle<List<VipHomeFeatureTaskDto>>>
                baseNetworkBound = new BaseNetworkBound<List<VipHomeFeatureTaskDto>, VipProtocolTokenHandle<List<VipHomeFeatureTaskDto>>>(

                new VipProtocolTokenHandle<List<VipHomeFeatureTaskDto>>() {
                    @NonNull
                    @Override
                    protected LiveData<CoreResponse<List<VipHomeFeatureTaskDto>>> createCall(String userToken) {
                        return new BaseApiResponse<List<VipHomeFeatureTaskDto>>() {
                            @NonNull
                            @Override
                            protected LiveData<ApiResponse<CoreResponse<List<VipHomeFeatureTaskDto>>>> createCall() {
                                // An empty token keeps whatever token param already had. param is
                                // the caller's object, so a non-empty token stays set on it after
                                // this call.
                                if (!TextUtils.isEmpty(userToken)) {
                                    param.setUserToken(userToken);
                                }
                                return remote.getServerFeatureTaskData(param);
                            }
                        }.asLiveData();
                    }

                    // shouldSaveResult and saveCallResult are overridden only here and in
                    // getMemberInfoData. The other token-handle methods in this class override
                    // neither.
                    @Override
                    protected boolean shouldSaveResult() {
                        return true;
                    }

                    @Override
                    protected void saveCallResult(@NonNull List<VipHomeFeatureTaskDto> item) {  // 保存数据
                        super.saveCallResult(item);
                        // An empty list returns before anything is written under "TASK". A
                        // non-empty one is copied into a new ArrayList, so local receives a copy
                        // rather than the handle's list.
                        if (item.isEmpty()) {
                            return;
                        }
                        local.saveHomeDataByCardCodeAndEqualsId(new ArrayList<>(item), "TASK");
                    }
                });
        return baseNetworkBound.asLiveData();
    }

    @Override
    public LiveData<Resource<FeatureTaskRewardResult>> getFeatureTaskRewardStatus(FeatureTaskRewardParam param) {
        // Nothing is saved locally; the caller's param gets the same non-empty-token rule as the
        // other feature-task calls.
        BaseNetworkBound<FeatureTaskRewardResult,
                VipProtocolTokenHandle<FeatureTaskRewardResult>> baseNetworkBound = new BaseNetworkBound<FeatureTaskRewardResult,
                VipProtocolTokenHandle<FeatureTaskRewardResult>>(new VipProtocolTokenHandle<FeatureTaskRewardResult>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<FeatureTaskRewardResult>> createCall(String userToken) {
                return new BaseApiResponse<FeatureTaskRewardResult>() {
                    @NonNull
                    @Override
                    protected LiveData<ApiResponse<CoreResponse<FeatureTaskRewardResult>>> createCall() {
                        if (!TextUtils.isEmpty(userToken)) {
                            param.setUserToken(userToken);
                        }
                        return remote.getFeatureTaskRewardStatus(param);
                    }
                }.asLiveData();
            }
        });
        return baseNetworkBound.asLiveData();
    }

    @Override
    public LiveData<Resource<HomeDataResult>> getHomeData(HomeServiceParam param) {
        NetworkBoundResource<HomeDataResult, CoreResponse<HomeDataResult>> networkBoundResource =
                new NetworkBoundResource<HomeDataResult, CoreResponse<HomeDataResult>>() {
                    @Override
                    protected boolean shouldFetch(@Nullable HomeDataResult data) {
                        return true;
                    }

                    @Override
                    protected HomeDataResult saveCallResult(@NonNull CoreResponse<HomeDataResult> item) {
                        HomeDataResult data = item.data;
                        // With no data or an empty card list, data is returned unparsed and
                        // unsaved. An empty server answer therefore leaves the stored first page
                        // as it was.
                        if (data == null || data.cardList == null || data.cardList.size() == 0) {
                            McLogUtil.w(TAG, "cardList is null or size is zero");
                            return data;
                        }

                        // parseCardString2Dto works on data in place, so both the saved and the
                        // returned object are the parsed form. Only page 1 is stored, which
                        // matches loadFromDb reading local data only for page 1.
                        HomeDataResult.parseCardString2Dto(data, false);
                        if (param.pageNo == 1) {
                            local.saveHomeData(data);
                        }
                        return data;
                    }

                    @Override
                    @NonNull
                    protected LiveData<ApiResponse<CoreResponse<HomeDataResult>>> createCall() {
                        // The token is read synchronously from the account helper on every call
                        // instead of coming from a token handle. generateSign runs only after that
                        // token is on param.
                        param.setUserToken(CommonAccountHelper.syncGetToken(McBaseApp.getContext()));
                        param.generateSign();
                        return remote.getHomeServiceList(param);
                    }

                    @NonNull
                    @Override
                    protected LiveData<HomeDataResult> loadFromDb() {
                        //pageNo为1时才从本地加载
                        if (param.pageNo == 1) {
                            return local.getHomeData();
                        } else {
                            // Pages after the first get a LiveData already holding null, so no
                            // cached value exists for them.
                            MutableLiveData<HomeDataResult> resultMutableLiveData = new MutableLiveData<>();
                            resultMutableLiveData.setValue(null);
                            return resultMutableLiveData;
                        }
                    }
                };
        return networkBoundResource.asLiveData();
    }

    @Override
    public LiveData<Resource<List<Object>>> getMemberInfoData(MemberInfoParam param) {
        BaseNetworkBound<List<Object>, VipProtocolTokenHandle<List<Object>>> memberInfoDataTokenHandle = new BaseNetworkBound<List<Object>, VipProtocolTokenHandle<List<Object>>>(
                new VipProtocolTokenHandle<List<Object>>() {
                    @NonNull
                    @Override
                    protected LiveData<CoreResponse<List<Object>>> createCall(String userToken) {
                        return new BaseApiResponse<List<Object>>() {
                            @NonNull
                            @Override
                            protected LiveData<ApiResponse<CoreResponse<List<Object>>>> createCall() {
                                if (!TextUtils.isEmpty(userToken)) {
                                    param.setUserToken(userToken);
                                }
                                return remote.getMemberInfoData(param);
                            }
                        }.asLiveData();
                    }

                    @Override
                    protected boolean shouldSaveResult() {
                        return true;
                    }

                    @Override
                    protected void saveCallResult(@NonNull List<Object> item) {  // 保存数据
                        super.saveCallResult(item);
                        // Unlike getFeatureTaskData, there is no empty check and no copy: the
                        // handle's list goes to local as it is, even when empty.
                        local.saveHomeDataByCardIdEquals(item);
                    }
                }
        );
        return memberInfoDataTokenHandle.asLiveData();
    }

    @Override
    public LiveData<Resource<List<VipHomeMulProductDto>>> getMulProductData(String cardCode, String cateName) {
        // One category's products, asked for with the handle's token and not cached.
        return new BaseNetworkBound<List<VipHomeMulProductDto>, VipProtocolTokenHandle<List<VipHomeMulProductDto>>>(new VipProtocolTokenHandle<List<VipHomeMulProductDto>>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<List<VipHomeMulProductDto>>> createCall(String userToken) {
                // A fresh param is built from the arguments on each call. Unlike the methods that
                // take a param, this one changes no caller object.
                MulProductInfoParam param = new MulProductInfoParam(cardCode, cateName);
                if (!TextUtils.isEmpty(userToken)) {
                    param.setUserToken(userToken);
                }
                return remote.getMulProductData(param);
            }
        }).asLiveData();
    }

    @Override
    public LiveData<Resource<List<VipHomeOfflineStoreDto>>> getOfflineStoreData(OfflineStoreParam param) {

        // The no-token handle is used, yet createCall still reads a token synchronously and signs
        // the param, in the same order as getHomeData.
        BaseNetworkBound<List<VipHomeOfflineStoreDto>, BaseProtocolNoTokenHandle<List<VipHomeOfflineStoreDto>>>
                listCoreResponseBaseProtocolNoTokenHandle = new BaseNetworkBound<List<VipHomeOfflineStoreDto>, BaseProtocolNoTokenHandle<List<VipHomeOfflineStoreDto>>>(
                new BaseProtocolNoTokenHandle<List<VipHomeOfflineStoreDto>>() {
                    @NonNull
                    @Override
                    protected LiveData<CoreResponse<List<VipHomeOfflineStoreDto>>> createCall() {
                        return new BaseApiResponse<List<VipHomeOfflineStoreDto>>() {
                            @NonNull
                            @Override
                            protected LiveData<ApiResponse<CoreResponse<List<VipHomeOfflineStoreDto>>>> createCall() {
                                param.setUserToken(CommonAccountHelper.syncGetToken(McBaseApp.getContext()));
                                param.generateSign();
                                return remote.getServerOfflineStoreData(param);
                            }
                        }.asLiveData();
                    }
                });

        return listCoreResponseBaseProtocolNoTokenHandle.asLiveData();
    }

    @Override
    public void preLoadHomeData(HomeServiceParam param) {
        local.preloadHomeData();
    }

    @Override
    public void removeHomeDataByCardCode(String cardCode) {
        local.removeHomeDataByCardCode(cardCode);
    }

    @Override
    public LiveData<Resource<FeatureTaskReportResult>> reportFeatureTaskStatus(FeatureTaskReportParam param) {
        // The caller's param is reported as given, and its token is overwritten only when the
        // handle supplies a non-empty one.
        BaseNetworkBound<FeatureTaskReportResult, VipProtocolTokenHandle<FeatureTaskReportResult>> baseNetworkBound = new BaseNetworkBound<FeatureTaskReportResult, VipProtocolTokenHandle<FeatureTaskReportResult>>(new VipProtocolTokenHandle<FeatureTaskReportResult>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<FeatureTaskReportResult>> createCall(String userToken) {
                return new BaseApiResponse<FeatureTaskReportResult>() {
                    @NonNull
                    @Override
                    protected LiveData<ApiResponse<CoreResponse<FeatureTaskReportResult>>> createCall() {
                        if (!TextUtils.isEmpty(userToken)) {
                            param.setUserToken(userToken);
                        }
                        return remote.reportFeatureTaskStatus(param);
                    }
                }.asLiveData();
            }
        });
        return baseNetworkBound.asLiveData();
    }
}
