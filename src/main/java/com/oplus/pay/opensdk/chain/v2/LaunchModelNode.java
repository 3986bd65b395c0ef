/*
 * Chooses the launch model a pre-order will use, reports that choice as a statistics event, then
 * passes control to the next chain node. A PAY default strategy forces PAY. Otherwise, if a target
 * package name is present, the SENSOR_ACTION config is consulted; if it is absent, a model cached
 * in shared preferences is read. For supported brands, that last path also starts an asynchronous
 * server query whose sampled result overwrites the cache. The query completes later on the main
 * thread, so the current check uses the previously cached value and the new one only affects later
 * checks.
 */
package com.oplus.pay.opensdk.chain.v2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oplus.pay.opensdk.chain.ChainNode;
import com.oplus.pay.opensdk.chain.NextChainNode;
import com.oplus.pay.opensdk.eum.PayLaunchModelEnum;
import com.oplus.pay.opensdk.model.PayParameters;
import com.oplus.pay.opensdk.model.PreOrderParameters;
import com.oplus.pay.opensdk.model.request.LaunchModelRequest;
import com.oplus.pay.opensdk.model.response.LaunchModelResponse;
import com.oplus.pay.opensdk.model.response.SuccessResponse;
import com.oplus.pay.opensdk.statistic.helper.BrandHelper;
import com.oplus.pay.opensdk.statistic.helper.StatisticLogger;
import com.oplus.pay.opensdk.statistic.model.BizKeyType;
import com.oplus.pay.opensdk.statistic.model.BizResult;
import com.oplus.pay.opensdk.statistic.model.TransactionProcessStatusCodes;
import com.oplus.pay.opensdk.statistic.statistic.StatisticManager;
import com.oplus.pay.opensdk.utils.Resource;

import network.HttpClientBuilder;
import payutils.ParamUtils;
import signature.RequestSigner;
import urls.UrlBuilder2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Random;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LaunchModelNode implements ChainNode {

    @Override
    public void check(Context context, PreOrderParameters preOrderParameters,
                      Resource checkResource,
                      NextChainNode next, final ChainCallback callback) {
        StatisticLogger.log("CheckLaunchModel");

        // equalsIgnoreCase is called on defaultStrategy itself, so that field must be non-null
        // when this node runs.
        if (preOrderParameters.defaultStrategy.equalsIgnoreCase(PayLaunchModelEnum.PAY.model)) {
            preOrderParameters.launchModel = PayLaunchModelEnum.PAY.model;
        } else {
            String targetPackageName = ParamUtils.getParam(preOrderParameters.inputParameters, "targetPackageName");
            if (TextUtils.isEmpty(targetPackageName)) {
                preOrderParameters.launchModel = resolveLaunchModel(context, preOrderParameters);
            } else {
                String sensorActionConfig = ParamUtils.getConfig(context, "SENSOR_ACTION");
                // Only an MSP config value changes launchModel on this path; any other value
                // leaves launchModel as it already was.
                if (sensorActionConfig.equalsIgnoreCase(PayLaunchModelEnum.MSP.model)) {
                    preOrderParameters.launchModel = PayLaunchModelEnum.MSP.model;
                }
            }
        }

        // The event always carries a WARN result and the same status code, whichever model was
        // chosen; only launch_model and defaultStrategy vary.
        Map<String, String> params = new ArrayMap<>();
        params.put("launch_model", preOrderParameters.launchModel);
        params.put("defaultStrategy", preOrderParameters.defaultStrategy);
        params.put(BizKeyType.KEY_BIZ_RESULT.getValue(), BizResult.WARN.getValue());
        params.put(BizKeyType.KEY_BIZ_CODE.getValue(), TransactionProcessStatusCodes.CODE_00_000_0003.getStatusCode());
        StatisticManager.INSTANCE.onEvent(context, "event_id_pay_center_launch_model", params);

        // The same next object is handed on as the next argument, so the receiving node decides
        // how the chain advances.
        next.check(context, preOrderParameters, checkResource, next, callback);

    }

    /**
     * Both branches end in getLaunchModel, so unsupported brands never query the server and use
     * MSP unless a value was cached earlier.
     */
    private String resolveLaunchModel(Context context, PreOrderParameters preOrderParameters) {
        // 品牌符合时异步查询接口下发的启动方式，结果保存后供之后读取
        if (BrandHelper.isSupportedBrand(context)) {
            queryLaunchModel(context, preOrderParameters);
        }

        return getLaunchModel(context);
    }

    /**
     * An empty or missing cached entry falls back to PAY for supported brands and MSP for others,
     * so the returned model is never empty.
     */
    private String getLaunchModel(Context context) {
        String payLaunchModel = context.getSharedPreferences("sp_pay_sdk_data", Context.MODE_PRIVATE).getString("sp_sdk_launch_module", "");
        if (TextUtils.isEmpty(payLaunchModel)) {
            if (BrandHelper.isSupportedBrand(context)) {
                payLaunchModel = PayLaunchModelEnum.PAY.model;
            } else {
                payLaunchModel = PayLaunchModelEnum.MSP.model;
            }

        }
        return payLaunchModel;
    }

    private void queryLaunchModel(Context context, PreOrderParameters preOrderParameters) {
        LaunchModelRequest launchModelRequest = new LaunchModelRequest();
        launchModelRequest.prePayToken = preOrderParameters.prePayToken;
        launchModelRequest.country = preOrderParameters.mCountryCode;
        // A prepay token takes precedence: the partner code is sent only when no token exists, and
        // in that case preOrderParameters must be a PayParameters for the cast to work.
        if (TextUtils.isEmpty(launchModelRequest.prePayToken)) {
            launchModelRequest.partnerCode = ((PayParameters) preOrderParameters).mPartnerId;
        } else {
            launchModelRequest.partnerCode = "";
        }
        // sign is assigned after every other field, so the serialized JSON body carries all the
        // fields together with their signature.
        launchModelRequest.sign = RequestSigner.sign(launchModelRequest);

        String launchModelRequestData = new Gson().toJson(launchModelRequest);
        String launchModelUrl = UrlBuilder2.buildUrl(context, "/api/pay-flow/v480/query-prepay-and-conf", preOrderParameters.mCountryCode);

        requestLaunchModel(context, launchModelUrl, launchModelRequestData, new LaunchModelCallback() {
            @Override
            public void onSuccess(LaunchModelResponse launchModelResponse) {
                LaunchModelResponse.AppRouteConfigResDTO appRouteConfigResDTO = launchModelResponse.appRouteConfigResDTO;
                // A missing model or an installedTotal of zero stores PAY; the zero check also
                // keeps nextInt below from receiving a bound of zero.
                if (TextUtils.isEmpty(appRouteConfigResDTO.launchModel) || appRouteConfigResDTO.installedTotal == 0) {
                    saveLaunchModel(context, PayLaunchModelEnum.PAY.model);
                } else {
                    // The server model is kept with a probability of about numerator/denominator.
                    // For example, numerator 1, denominator 4 and installedTotal 100 give
                    // ratePercent 0.25 and maxRandomRate 25. randomRate is then drawn from 0 to
                    // 99, so the 25 draws from 0 to 24 keep the server model.
                    double ratePercent = (double) appRouteConfigResDTO.numerator / (double) appRouteConfigResDTO.denominator;
                    // The int cast truncates toward zero: a ratePercent of 0.333 with
                    // installedTotal 10 gives 3.
                    int maxRandomRate = (int) (ratePercent * appRouteConfigResDTO.installedTotal);
                    int randomRate = new Random().nextInt(appRouteConfigResDTO.installedTotal);

                    StatisticLogger.log("ratePercent:" + ratePercent);
                    StatisticLogger.log("maxRandomRate:" + maxRandomRate);
                    StatisticLogger.log("randomRate:" + randomRate);
                    //随机数小于最大值，则使用接口下发的启动方式，否则使用PAY方式
                    if (randomRate < maxRandomRate) {
                        saveLaunchModel(context, appRouteConfigResDTO.launchModel);
                    } else {
                        saveLaunchModel(context, PayLaunchModelEnum.PAY.model);
                    }
                }
            }

            @Override
            public void onFailed(Exception exception) {
                // Network errors, unreadable or empty bodies and unsuccessful responses all end
                // here, caching PAY so later reads still find a stored value.
                saveLaunchModel(context, PayLaunchModelEnum.PAY.model);
            }
        });
    }

    private void requestLaunchModel(Context context, String launchModelUrl, String launchModelRequestData,
                                    LaunchModelCallback callback) {
        // A new client is built for every request rather than shared between calls.
        OkHttpClient client = new HttpClientBuilder().build(context,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCBCb4pIVIxkxH+ECOYjAfB6bYdpqryP/govT6LXekJpqFZvoidvMg86JkWUdnf46d03VFZnDbB+R2awVPegRkooKMfu/psxuyTUNUy/NwTtZv6SoZajByaO0euzmT2Z8fO6Fzxha5VJon8+QxgNRcFzfCFwZ/P/ZByhop7MM9f5QIDAQAB", true);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                launchModelRequestData);
        StatisticLogger.log("mRequestUrl：" + launchModelUrl);
        Request request = new Request.Builder().url(launchModelUrl).post(requestBody).build();
        // enqueue runs the call off the calling thread. Every outcome is reposted to the main
        // executor, so the callback and the preference writes it triggers run on the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                ContextCompat.getMainExecutor(context).execute(() -> {
                    callback.onFailed(e);
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final String bodyStr;
                try {
                    // The body is read here on the network thread, and only the resulting string
                    // is handed to the main-thread task.
                    bodyStr = response.body().string();
                } catch (Exception e) {
                    ContextCompat.getMainExecutor(context).execute(() -> {
                        callback.onFailed(e);
                    });
                    return;
                }
                ContextCompat.getMainExecutor(context).execute(() -> {
                    try {
                        String responseStr = bodyStr;
                        StatisticLogger.log("responseStr：" + responseStr);
                        if (!TextUtils.isEmpty(responseStr)) {
                            Type type = new TypeToken<SuccessResponse<LaunchModelResponse>>() {
                            }.getType();
                            SuccessResponse<LaunchModelResponse> successResponse = new Gson().fromJson(responseStr, type);
                            // success is a boxed Boolean that can be missing from the JSON, so
                            // null is treated the same as false.
                            Boolean success = successResponse.success;
                            if (null != success && success) {
                                callback.onSuccess(successResponse.data);
                            } else {
                                // Throwing here sends an unsuccessful response to the catch below,
                                // so it reaches onFailed just as a parse error would.
                                throw new NullPointerException();
                            }
                        } else {
                            callback.onFailed(new Exception("Response is empty"));
                        }

                    } catch (Exception e) {
                        callback.onFailed(e);
                    }
                });
            }
        });
    }

    /**
     * Receives the outcome of requestLaunchModel; both methods are invoked on the main thread.
     */
    public interface LaunchModelCallback {
        void onSuccess(LaunchModelResponse launchModelResponse);

        void onFailed(Exception exception);
    }

    /**
     * apply commits to the in-memory preferences at once and writes to disk in the background. A
     * later getLaunchModel therefore sees the new value under the same sp_sdk_launch_module key.
     */
    private void saveLaunchModel(Context context, String launchModel) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sp_pay_sdk_data",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("sp_sdk_launch_module", launchModel).apply();
    }


}
