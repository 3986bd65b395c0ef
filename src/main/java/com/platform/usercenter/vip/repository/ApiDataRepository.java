/*
 * Base repository that gives subclasses a VIP API service and the VIP database as soon as it is
 * constructed. The service is created by the Retrofit instance of the VIP network module, and the
 * database comes from VipDatabase.getInstance. update posts a form id and exposes the wrapped
 * result as LiveData.
 */
package com.platform.usercenter.vip.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.NetworkResource;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcnetwork.McNetworkModule;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.vip.db.VipDatabase;
import com.platform.usercenter.vip.net.VipNetworkManager;
import com.platform.usercenter.vip.net.params.UpdateRequestData;
import com.platform.usercenter.vip.repository.api.VipApiService;

/**
 * 数据仓库基类
 *
 */
public class ApiDataRepository {

    /**
     * vip Api
     */
    protected VipApiService vipApiService;

    /**
     * vip DB
     */
    protected VipDatabase vipDatabase;

    public ApiDataRepository() {
        // Runs before any subclass constructor body, so subclasses may use both fields there. If
        // the network module is missing, this throws and construction fails.
        vipApiService = provideService(VipApiService.class);
        vipDatabase = provideDatabase(McBaseApp.getContext());
    }

    /**
     * 获取Api服务
     */
    public <T> T provideService(Class<T> tClass) {
        McNetworkModule networkModule = VipNetworkManager.getInstance().getNetworkModule();
        if (networkModule != null) {
            // Retrofit.create builds an implementation of the given API interface.
            return networkModule.provideNormalRetrofit().create(tClass);
        }
        // An unchecked exception, so constructors calling this need not declare it.
        throw new NetModuleInitException("VIP NetworkModule init fail");
    }

    /**
     * 获取数据库
     */
    public VipDatabase provideDatabase(Context context) {
        return VipDatabase.getInstance(context);
    }

    static class NetModuleInitException extends RuntimeException {
        public NetModuleInitException() {
            super();
        }

        public NetModuleInitException(String message) {
            super(message);
        }
    }

    public LiveData<Resource<CoreResponse<Boolean>>> update(String formId) {
        return new NetworkResource<CoreResponse<Boolean>>() {

            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<Boolean>>> createCall() {
                // createCall only supplies the request. NetworkResource wraps its outcome into
                // Resource values delivered through asLiveData.
                UpdateRequestData requestData = new UpdateRequestData();
                requestData.content = JsonUtil.toJson(formId);
                return vipApiService.update(requestData);
            }
        }.asLiveData();
    }
}
