/*
 * Supplies OkHttp interceptors: one adds source, channel and version headers to each request, the
 * other is an APM ResponseInterceptor whose parser turns each response body or failure into a
 * NetworkTraceBean. createInterceptorHelper bundles both, header interceptor first, for
 * McNetworkModule to insert. parseBusinessCode tries three JSON shapes in turn and falls back to
 * fixed default codes.
 */
package com.platform.usercenter.init;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.heytap.store.apm.Net.data.NetworkTraceBean;
import com.heytap.store.apm.responsetrack.ResponseInterceptor;
import com.heytap.store.platform.tools.GsonUtils;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcnetwork.McNetworkModule;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.shop.common.util.MemberConstant;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UcNetStoreApmInterceptorCreate {

    final int HTTP_EMPTY_CODE = 204;

    /**
     * True only for URLs ending in the start-scene report path, whose empty body is counted as
     * success.
     */
    private boolean checkIsValidEmptyBodyUrl(String apiUrl) {
        if (apiUrl.endsWith("report/stat/start-scene")) {
            return true;
        }
        return false;
    }

    /**
     * Builds the trace record for one response. content is either the thrown failure or the body text;
     * any other type yields an empty record.
     */
    private NetworkTraceBean parseBusinessCode(Response rsp, Object content) {
        NetworkTraceBean networkTraceBean = new NetworkTraceBean();
        CoreResponse response = null;
        ErrorStatusResponse response_status = null;
        // A failure gets HTTP code 101 and its toString as the message; the business code is never
        // set in this branch.
        if (content instanceof Throwable) {
            networkTraceBean.setHttpCode(101);
            networkTraceBean.setBusinessMsg(content.toString());
        } else if (content instanceof String) {
            try {
                String targetUrl = rsp.request().url().toString();
                String body = content.toString();
                // Try the JSON-object payload first, then a string payload, then the error-status form
                try {
                    Type jsonObjectMaxType = new TypeToken<CoreResponse<JsonObject>>() {
                    }.getType();
                    response = GsonUtils.INSTANCE.fromJson(body, jsonObjectMaxType);
                } catch (Exception jsonExcept) {
                    try {
                        Type stringMaxType = new TypeToken<CoreResponse<String>>() {
                        }.getType();
                        response = GsonUtils.INSTANCE.fromJson(body, stringMaxType);
                    } catch (Exception stringExcept) {
                        // If this third parse also throws, the outer catch returns a record with
                        // no codes set.
                        response_status = GsonUtils.INSTANCE.fromJson(body, ErrorStatusResponse.class);
                    }
                }

                // Defaults that the branches below overwrite: HTTP code is fixed at 200 whatever
                // rsp.code() is, and the raw body is kept as the message.
                networkTraceBean.setBusinessCode(-1);
                networkTraceBean.setHttpCode(200);
                networkTraceBean.setBusinessMsg(body);
                if (response != null) {
                    // Success clears the message; an error object supplies its own code, and its
                    // message replaces the body only when non-empty, e.g. code 1001 with an empty
                    // message keeps the body text.
                    if (response.isSuccess()) {
                        networkTraceBean.setBusinessCode(200);
                        networkTraceBean.setBusinessMsg(null);
                    } else if (response.getError() != null) {
                        networkTraceBean.setBusinessCode(response.getError().code);
                        if (!TextUtils.isEmpty(response.getError().message)) {
                            networkTraceBean.setBusinessMsg(response.getError().message);
                        }
                    } else {
                        // No error object, so the top-level code is the business code.
                        networkTraceBean.setBusinessCode(response.code);
                    }
                } else if (response_status != null) {
                    networkTraceBean.setBusinessCode(response_status.status);
                    if (!TextUtils.isEmpty(response_status.error)) {
                        networkTraceBean.setBusinessMsg(response_status.error);
                    }
                } else if (body.isEmpty() && checkIsValidEmptyBodyUrl(targetUrl)) {
                    networkTraceBean.setBusinessCode(200);
                    networkTraceBean.setHttpCode(200);
                    networkTraceBean.setBusinessMsg(null);
                }
                McLogUtil.i("ApmClient", " app response is : " + rsp + "   http code is " + rsp.code() + " business code is : " + networkTraceBean.getBusinessCode() + "  content is " + body);

            } catch (Exception exc) {
                exc.printStackTrace();

            }
        }
        return networkTraceBean;
    }

    /**
     * Each call builds a new ResponseInterceptor for the given bus id with parseBusinessCode as
     * its parser.
     */
    public Interceptor createInterceptor(final long apmOBusId) {
        ResponseInterceptor interceptor = new ResponseInterceptor(apmOBusId);
        interceptor.setCodeParse(
                this::parseBusinessCode
        );
        return interceptor;
    }

    public McNetworkModule.InterceptorInsertHelper createInterceptorHelper(final long apmOBusId) {
        return new McNetworkModule.InterceptorInsertHelper() {
            @Override
            public List<Interceptor> insertFirst() {
                // Starts from the helper's default insertLast list and appends the header
                // interceptor before the APM one.
                List<Interceptor> list = McNetworkModule.InterceptorInsertHelper.super.insertLast();
                list.add(creatorHeaderInterceptor());
                list.add(createInterceptor(apmOBusId));

                return list;
            }
        };
    }

    public Interceptor creatorHeaderInterceptor() {
        // Header values are read from MemberConstant on every request, and addHeader appends
        // rather than replaces existing headers of the same name.
        Interceptor interceptor = chain -> {
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("source_type", MemberConstant.Companion.getAppSourceType())
                    .addHeader("s_channel", MemberConstant.Companion.getAppChannel())
                    .addHeader("s_version", MemberConstant.Companion.getApkVersionCode())
                    .build();
            return chain.proceed(request);
        };
        return interceptor;

    }
}
