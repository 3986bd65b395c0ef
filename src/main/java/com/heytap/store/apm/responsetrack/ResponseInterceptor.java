/*
 * OkHttp interceptor that lets each call proceed, then inspects a copy of the response body and
 * returns the response unchanged. If a parser was set with setCodeParse, that parser builds the
 * trace record, and handleResponse reports the record when its business code is neither 200 nor 0.
 * Without a parser, HttpResponsesTrack.trackBusinessCode picks a parser and does the reporting. An
 * IOException raised after proceed returned is reported through the tracker, the response is
 * closed and the exception is rethrown.
 */
package com.heytap.store.apm.responsetrack;

import android.util.Log;

import com.heytap.store.apm.ApmClient;
import com.heytap.store.apm.Net.data.NetworkTraceBean;
import com.heytap.store.apm.util.DataReportUtilKt;
import com.heytap.store.apm.util.HttpResponsesTrack;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseInterceptor implements Interceptor {

    private static final String TAG = "ApmClient";
    private Long appId;
    /**
     * Null until setCodeParse is called; whether it is set decides which reporting path
     * handleResponse takes.
     */
    private IResponseCodeParse codeParse;

    public ResponseInterceptor(Long appId) {
        this.appId = appId;
    }

    private Response handleResponse(Response response, Request request) throws IOException {
        // peekBody copies the body with no size limit, so the caller can still read the original
        // stream.
        ResponseBody body = response.peekBody(Long.MAX_VALUE);
        String res = "";
        if (body == null) {
            return response;
        } else {
            res = body.string();
        }
        if (ApmClient.logEnable)
            Log.d(TAG, "ResponseInterceptor:get content " + res);

        if (codeParse != null) {
            NetworkTraceBean bean = codeParse.ParseCode(response, res);
            // Business codes 200 and 0 count as success and are not reported.
            if (bean.getBusinessCode() != 200 && bean.getBusinessCode() != 0) {
                HttpResponsesTrack.requestParamsEncrypt(bean, response, request);
                DataReportUtilKt.reportApi(appId, bean);
            }
        } else {
            HttpResponsesTrack.trackBusinessCode(appId, res, response);
        }
        return response;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (ApmClient.logEnable)
            Log.d(TAG, "ResponseInterceptor:start intercept url" + request.url());
        Response response = null;
        try {
            //一定要proceed
            response = chain.proceed(request);
            if (ApmClient.logEnable)
                Log.d(TAG, "ResponseInterceptor:end intercept url" + request.url());
            return handleResponse(response, request);
        } catch (IOException e) {
            //掉接口异常
            if (ApmClient.logEnable)
                Log.d(TAG, "ResponseInterceptor:end intercept catch error" + e);
            // Non-null only when the failure came after proceed returned, such as while peeking
            // the body; the response is closed because it never reaches the caller.
            if (response != null) {
                HttpResponsesTrack.trackBusinessCode(appId, e, response);
                response.close();
            }
            throw e;
        }
    }

    public void setCodeParse(IResponseCodeParse codeParse) {
        this.codeParse = codeParse;
    }

}
