/*
 * Turns the network layer's ApiResponse stream into a LiveData of CoreResponse and maps each
 * emission to success or error. The constructor calls the subclass's createCall and observes the
 * result forever, and the observer is never removed. Because createCall runs before the subclass
 * constructor finishes, it must not depend on subclass fields set there. Results flow through
 * setValue into resultSource, which callers read through asLiveData.
 */
package com.platform.usercenter.credits.core.mvvm;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.Objects;

/**
 * Desc：
 * base从网络层拿到ApiResponse 后的call 统一做错误处理，该成功则成功，该失败则失败， onComplete统一收口
 *
 */
public abstract class CreditBaseApiResponse<ResultType> {

    /**
     * 请求结果
     */
    private MutableLiveData<CoreResponse<ResultType>> resultSource = new MutableLiveData<>();

    @MainThread
    private void setValue(CoreResponse<ResultType> newValue) {
        // An emission equal to the current value is skipped, so observers are not notified again
        // for a repeated result.
        if (!Objects.equals(resultSource.getValue(), newValue)){
            resultSource.setValue(newValue);
        }
    }

    @MainThread
    protected CreditBaseApiResponse() {
        final LiveData<ApiResponse<CreditCoreResponse<ResultType>>> dbSource = createCall();
        // This runs on the main thread from the constructor, so the call is observed as soon as
        // the object exists.
        dbSource.observeForever(
                call -> {
                    ResultType body = null;
                    String errMsg = "";
                    boolean isSuccess = false;
                    // Every failure path below overwrites this code before it is used.
                    int code = -1000;
                    CreditCoreResponse<ResultType> apiResponse = call.getBody();
                    if (apiResponse != null) {
                        if (apiResponse.isSuccess()) {
                            body = apiResponse.data;
                            CoreResponse<ResultType> success = CoreResponse.success(body);
                            success.success = true;
                            setValue(success);
                            //设置成功，此次收口不处理回调
                            isSuccess = true;
                        } else {
                            // A nested error object takes precedence over the top-level code and
                            // message, so a body whose error.code is 401 reports 401 whatever
                            // body.code holds.
                            if (apiResponse.getError() != null) {
                                code = apiResponse.getError().code;
                                errMsg = apiResponse.getError().message;
                            } else {
                                code = apiResponse.code;
                                errMsg = apiResponse.message;
                            }
                        }
                    } else {
                        // With no parsed body, the transport-level code and message are used
                        // instead.
                        code = call.getCode();
                        errMsg = call.getErrorMessage();
                    }

                    if (!isSuccess) {
                        if (apiResponse != null) {
                            // When a body exists, its data is passed along with the error, so
                            // callers can still read data on failure.
                            setValue(CoreResponse.error(code, errMsg, apiResponse.data));
                        } else {
                            setValue(CoreResponse.error(code, errMsg));
                        }
                        McLogUtil.w("UcCreditSdk", "CreditBaseApiResponse code:" + code + " msg:" + errMsg);
                    }
                });
    }

    @MainThread
    @NonNull
    protected abstract LiveData<ApiResponse<CreditCoreResponse<ResultType>>> createCall();

    public LiveData<CoreResponse<ResultType>> asLiveData() {
        return resultSource;
    }
}
