/*
 * Fetches a startup configuration from the pay server, keeps its JSON in private SharedPreferences
 * and reads a per-region pay server host back out of it. fetchBaseConfig signs a request holding
 * the pre-pay token, posts it through postRequest, and on success caches the response JSON before
 * it passes payServerDomain to the caller. postRequest runs the OkHttp call asynchronously, parses
 * the body as a SuccessResponse and delivers success or failure to the caller's callback on the
 * main thread. getPayServerHost needs a config cached by an earlier successful fetch; until one
 * exists it returns an empty string.
 */
package com.oplus.pay.opensdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oplus.pay.opensdk.model.request.BaseConfigRequest;
import com.oplus.pay.opensdk.model.response.BaseConfigResponse;
import com.oplus.pay.opensdk.model.response.ResultCallback;
import com.oplus.pay.opensdk.model.response.SuccessResponse;
import com.oplus.pay.opensdk.statistic.helper.StatisticLogger;

import network.HttpClientBuilder;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import signature.RequestSigner;
import urls.UrlBuilder2;

/**
 * baseConfig 相关
 */
public abstract class BaseConfigHelper {

    /**
     * 缓存启动配置信息
     * @param context 上下文
     * @param baseConfig 启动配置信息
     */
    static void cacheBaseConfig(Context context, String baseConfig) {
        // Delegates to writeBaseConfig, which writes to the same preference file and key that
        // loadBaseConfig reads.
        writeBaseConfig(context, baseConfig);
    }

    /**
     * 从本地SP中取出启动配置信息
     *
     * @param context 上下文
     * @return 启动配置信息的 JSON 字符串
     */
    public static String loadBaseConfig(Context context) {
        SharedPreferences preference = context.getSharedPreferences("$sp_pay_sdk_base_config_data_file", Context.MODE_PRIVATE);
        // Returns an empty string when no config has been cached yet.
        return preference.getString("$key_sp_pay_sdk_base_config", "");
    }

    /**
     * 从本地SP中取出当前环境的payServerHost
     *
     * @param context 上下文
     * @param countryCode 请求接口的国家代码
     * @return payServerHost 字符串
     */
    public static String getPayServerHost(Context context, String countryCode) {
        String payServerHost = "";
        try {
            // The country code is reduced to the region key used inside payServerDomain; for
            // example "us" becomes "OTHER".
            countryCode = resolveRegionCode(countryCode);
            String baseConfig = loadBaseConfig(context);
            // An empty or malformed cached string makes this throw JSONException, which is logged
            // and leaves payServerHost empty.
            JSONObject jsonObject = new JSONObject(baseConfig);
            String payServerDomainStr = jsonObject.optString("payServerDomain");
            // payServerDomain is itself a JSON string, so it is parsed a second time, and
            // optString yields an empty string when the region key is absent.
            payServerHost = new JSONObject(payServerDomainStr).optString(countryCode);
            StatisticLogger.info("payServerHost " + payServerHost);
        } catch (JSONException e) {
            StatisticLogger.error(e.getMessage());
        }
        return payServerHost;
    }

    /**
     * 获取请求接口的区域
     *
     * @param countryCode 国家代码
     * @return region 字符串
     */
    public static String resolveRegionCode(String countryCode) {
        String region;
        // Matching ignores case, so "cn" gives "CN". A null code falls through to "OTHER" because
        // equalsIgnoreCase returns false for null.
        if ("CN".equalsIgnoreCase(countryCode)) {
            region = "CN";
        } else if ("IN".equalsIgnoreCase(countryCode)) {
            region = "IN";
        } else {
            region = "OTHER";
        }
        return region;
    }

    private static void postRequest(Context context, final String requestUrl, String jsonString,
        final ResultCallback callback) {
        /* okhttp原生API封装请求 */
        HttpClientBuilder b =  new HttpClientBuilder();
        // A new OkHttpClient is built for every request from the fixed key string and flag passed
        // here.
        OkHttpClient httpClient = b.build(context,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCBCb4pIVIxkxH+ECOYjAfB6bYdpqryP/govT6LXekJpqFZvoidvMg86JkWUdnf46d03VFZnDbB+R2awVPegRkooKMfu/psxuyTUNUy/NwTtZv6SoZajByaO0euzmT2Z8fO6Fzxha5VJon8+QxgNRcFzfCFwZ/P/ZByhop7MM9f5QIDAQAB",
                true);
        // The JSON string is sent unchanged as the body under the application/encrypted-json media
        // type.
        RequestBody body = RequestBody.create(MediaType.parse("application/encrypted-json; charset=utf-8"), jsonString);
        StatisticLogger.info("mRequestUrl：" + requestUrl);

        Request request = new Request.Builder()
                .url(requestUrl)
                .post(body)
                .build();
        // enqueue returns at once and OkHttp calls back on a background thread, so each result is
        // re-posted to the main executor.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Executor mainExecutor = ContextCompat.getMainExecutor(context);
                mainExecutor.execute(() -> deliverFailure(callback, e));
            }

            private static void deliverFailure(ResultCallback callback, final IOException e) {
                callback.onFailed(e);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                Executor mainExecutor = ContextCompat.getMainExecutor(context);
                // handleResponse runs on the network thread, so reading and parsing the body never
                // block the main thread; only the final callbacks are posted.
                handleResponse(response, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // An exception from the caller's onSuccess still ends in its onFailed.
                        mainExecutor.execute(() -> {
                            try {
                                callback.onSuccess(result);
                            } catch (Exception e) {
                                callback.onFailed(e);
                            }
                        });
                    }

                    @Override
                    public void onFailed(Exception exception) {
                        mainExecutor.execute(() -> callback.onFailed(exception));
                    }
                });
            }

            private void handleResponse(Response response, ResultCallback callback) {
                try {
                    // A null body throws NullPointerException here, and the catch below turns it
                    // into onFailed.
                    String responseStr = Objects.requireNonNull(response.body()).string();
                    StatisticLogger.info("responseStr：" + responseStr);
                    if (!TextUtils.isEmpty(responseStr)) {
                        // The TypeToken keeps the generic BaseConfigResponse type, so Gson builds
                        // data as that class.
                        Type type = new TypeToken<SuccessResponse<BaseConfigResponse>>() {}.getType();
                        Gson gson = new Gson();
                        SuccessResponse<BaseConfigResponse> successResponse = gson.fromJson(responseStr, type);
                        // A success field that is missing or false is treated as a failure.
                        if (successResponse.success != null && successResponse.success) {
                            callback.onSuccess(successResponse.data);
                        } else {
                            String errCode = "";
                            String errMsg = "";
                            callback.onFailed(new Exception(errCode + errMsg));
                        }
                    } else {
                        callback.onFailed(new Exception("Response is empty"));
                    }
                } catch (Exception e) {
                    // Any I/O or parsing exception, including a Gson syntax error, reaches the
                    // caller as onFailed instead of escaping the network thread.
                    callback.onFailed(e);
                }
            }
        });
    }

    private static void writeBaseConfig(Context context, String baseConfig) {
        SharedPreferences preference = context.getSharedPreferences("$sp_pay_sdk_base_config_data_file", Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preference.edit().putString("$key_sp_pay_sdk_base_config", baseConfig).apply();
    }

    /**
     * 请求启动配置信息 baseConfig 并缓存到本地
     *
     * @param context  上下文
     * @param countryCode 请求接口的国家代码
     * @param prePayToken 预支付令牌
     * @param callback 回调
     */
    public static void fetchBaseConfig(Context context,
                                       String countryCode,
                                       String prePayToken,
                                       BaseConfigCallback callback) {

        BaseConfigRequest baseConfigRequest = new BaseConfigRequest();
        baseConfigRequest.prePayToken = prePayToken;
        // sign is still unset when RequestSigner runs, so its value cannot feed into the
        // signature.
        String sign = RequestSigner.sign(baseConfigRequest);
        baseConfigRequest.sign = sign;

        String jsonString = new Gson().toJson(baseConfigRequest);

        // The endpoint URL is built from the country code of the request.
        String requestUrl = UrlBuilder2.buildUrl(context, "/api/app/pay-flow/v2/get-sdk-base-config",
            countryCode);
        postRequest(context, requestUrl, jsonString, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The cast holds because postRequest passes successResponse.data, which Gson
                // parsed as BaseConfigResponse.
                handleConfig((BaseConfigResponse) result);
            }

            public void handleConfig(BaseConfigResponse baseConfig) {
                StatisticLogger.info("baseConfig：" + baseConfig.toJson());
                // The config is cached before the caller is notified, so a getPayServerHost call
                // made from the callback already sees it.
                cacheBaseConfig(context, baseConfig.toJson());
                callback.onSuccess(baseConfig.payServerDomain);
            }

            @Override
            public void onFailed(Exception exception) {
                // The exception is dropped, and the caller learns only that the fetch failed.
                callback.onFailure();
            }
        });
    }


}
