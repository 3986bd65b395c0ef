/*
 * Each call builds one authorize record and sends it through a Retrofit service built from the
 * public-service provider the router finds, returning a new LiveData for that call only. The
 * record carries the operation, the current time in milliseconds as a string and the privacy
 * document versions as JSON; the request wraps it in a one-element list.
 */
package com.heytap.usercenter.cta.common.log.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.usercenter.cta.common.log.bean.CtaLogOperationType;
import com.heytap.usercenter.cta.common.log.bean.RemoteCtaLogBean;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyArchives;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.support.network.UCURLProvider;
import com.torlevex.usercenter.api.provider.IPublicServiceProvider;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads the consent log (agree or withdraw, with the versions of the privacy documents). The
 * LiveData gives true once the server accepted the record, false when it refused or the request
 * failed.
 */
public class CtaLogViewModel extends ViewModel {
    private static final String TAG = "CtaLogViewModel";

    public LiveData<Boolean> uploadRemoteCtaLog(CtaLogOperationType operationType) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        // When the router yields no provider the result is false at once, set with setValue, which
        // must run on the main thread, so callers are expected to be there.
        IPublicServiceProvider provider = (IPublicServiceProvider) ARouter.getInstance()
                .build("/PublicService/provider").navigation();
        if (provider == null) {
            result.setValue(false);
            return result;
        }
        RemoteCtaLogBean.AuthorizeRecord record = new RemoteCtaLogBean.AuthorizeRecord(operationType,
                String.valueOf(System.currentTimeMillis()), JsonUtil.toJson(new CtaPrivacyArchives().getPrivacyVersions()));
        RemoteCtaLogBean.Request request = new RemoteCtaLogBean.Request(Collections.singletonList(record));
        // The base URL comes from UCURLProvider.getUCHTTPSURL(); the service's path
        // api/client/privacy/authorize-record is resolved against it.
        provider.getNetworkBuilder(UCURLProvider.getUCHTTPSURL()).build().provideNormalRetrofit()
                .create(CtaLogService.class).uploadRemoteCtaLog(request)
                .enqueue(new Callback<RemoteCtaLogBean.Result>() {
                    @Override
                    public void onResponse(@NonNull Call<RemoteCtaLogBean.Result> call,
                                           @NonNull Response<RemoteCtaLogBean.Result> response) {
                        // postValue works from any thread. True needs all three: a successful HTTP
                        // status, a parsed body and the body's own isSuccess; e.g. a 200 whose
                        // body reports failure gives false.
                        result.postValue(response.isSuccessful() && response.body() != null && response.body().isSuccess());
                    }

                    @Override
                    public void onFailure(@NonNull Call<RemoteCtaLogBean.Result> call, @NonNull Throwable t) {
                        McLogUtil.e(TAG, "uploadRemoteCtaLog failed: " + t.getMessage());
                        // Network and conversion failures end here with false; only the
                        // exception's message is logged, not its stack.
                        result.postValue(false);
                    }
                });
        // Returned before the request finishes; observers see the value when the callback posts
        // it, except the early false from a missing provider, which is already set.
        return result;
    }
}
