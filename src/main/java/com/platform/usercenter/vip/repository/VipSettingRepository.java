/*
 * Fetches the setting screen's function items by calling the same remote mine-list endpoint that
 * VipMineRepository uses and keeping only the response's functionItems list. Returns LiveData
 * built by BaseNetworkBound around a token-handling parser. When the CTA provider reports status
 * 2, the secondary token is sent as an empty string; otherwise it is read synchronously from the
 * account helper on the network IO executor.
 */
package com.platform.usercenter.vip.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolTokenHandleParse;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.data.vo.FunctionItemVo;
import com.platform.usercenter.vip.net.entity.mine.MineServiceDto;
import com.platform.usercenter.vip.net.params.MineServiceParam;
import com.platform.usercenter.vip.repository.remote.VipMineRemoteDataSource;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

public class VipSettingRepository implements IVipSettingRepository {
    private static final String TAG = "VipSettingRepository";

    private final VipMineRemoteDataSource mRemote;

    private final IPublicCtaProvider provider;

    public VipSettingRepository(@Remote VipMineRemoteDataSource remote) {
        // The provider is resolved by route path through ARouter. It may be null, and
        // getSecondaryToken treats null the same as any status other than 2.
        this.provider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        mRemote = remote;
    }

    @Override
    public LiveData<Resource<List<FunctionItemVo>>> getFunctionItemData(MineServiceParam param) {
        return new BaseNetworkBound<>(
                new BaseProtocolTokenHandleParse<MineServiceDto, List<FunctionItemVo>>() {

                    @Override
                    protected List<FunctionItemVo> parseCoreResponse(MineServiceDto data) {
                        if (data == null || data.functionItems == null) {
                            McLogUtil.w(TAG, "functionItems is null");
                            return null;
                        }
                        return data.functionItems;
                    }

                    @NonNull
                    @Override
                    protected LiveData<CoreResponse<MineServiceDto>> createCall(String userToken) {
                        // The shared param is changed in place: the token is set first and then
                        // the sign is regenerated, on every call.
                        param.setUserToken(userToken);
                        param.generateSign();
                        return mRemote.getMineListData(param);
                    }

                    @Override
                    protected LiveData<String> getSecondaryToken() {
                        // The synchronous token read and the CTA status check run on the network
                        // IO executor, and the result is posted back. For example, status 2 posts
                        // "" and status 1 posts the account token.
                        MutableLiveData<String> data = new MutableLiveData<>();
                        AppExecutors.getInstance().networkIO().execute(() -> {
                            // CTA status 2: send an empty token
                            data.postValue(provider == null || provider.getCtaStatus() != 2 ?
                                    CommonAccountHelper.syncGetToken(McBaseApp.getContext()) : "");
                        });
                        return data;
                    }
                }).asLiveData();
    }
}
