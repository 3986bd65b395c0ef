/*
 * Runs account deactivation for an H5 page in three asynchronous stages. It fetches the login
 * token, runs an identity verification with that token, then sends a cancel-application request
 * and, if that succeeds, wipes the app's user data. Each stage continues from the previous stage's
 * callback. The page gets success only after cancellation succeeds, and failure only when
 * verification returns a non-success code. Verification and cancellation outcomes are also
 * reported as sensors statistics events, each with a result description and, on failure, a reason.
 */
package com.platform.usercenter.webview.executor;

import android.app.ActivityManager;
import android.content.Context;

import com.heytap.store.base.core.statistics.StatisticsUtil;
import com.heytap.store.base.core.statistics.bean.SensorsBean;
import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.mctools.ui.CustomToast;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.sdk.verifysystembasic.AcVerifyAgent;
import com.platform.usercenter.sdk.verifysystembasic.data.AcVerifyResultData;
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyParam;
import com.platform.usercenter.shop.common.util.UcSensorUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.webview.respository.MemberWebviewRepository;
import com.platform.usercenter.webview.respository.dto.CancelApplicationBean;

/**
 * 注销
 */
@JsApi(method = "logoutApp", product = "vip")
@SecurityExecutor(permissionType = 3, score = 100)
@Keep
public class LogoutAppExecutor extends MwsBaseExecutor {
    private static final String TAG = "LogoutAppExecutor";
    /**
     * Result code that AcVerifyAgent reports for a passed verification. Any other code counts as
     * failure and is passed back to the page together with the agent's message.
     */
    private static final int CODE_ACCOUNT_VERIFY_SUCCESS = -200;

    @Override
    public void handleJsApi(IJsApiFragment fragment, JsApiObject jsApiObject, IJsApiCallback jsApiCallback) {
        McLogUtil.i(TAG, "LogoutAppExecutor handleJsApi");
        // The token is fetched asynchronously. With an empty token the user sees a login-prompt
        // toast and the flow stops without answering the page.
        CommonAccountHelper.getToken(fragment.getActivity(), token -> {
            if (StringUtil.isEmpty(token)) {
                CustomToast.showToast(fragment.getActivity(), "请先登录");
                McLogUtil.w(TAG, "token is null");
                return;
            }
            startVerify(fragment, jsApiObject, jsApiCallback, token);
        });
    }

    private void startVerify(IJsApiFragment fragment, JsApiObject object, IJsApiCallback jsApiCallback, String token) {
        // The verification request is built from the token plus the bizk, bizs, businessId and
        // appId strings in the page's request, with a fixed operation type.
        VerifyParam param = new VerifyParam.Builder()
                .userToken(token)
                .bizk(object.getString("bizk"))
                .bizs(object.getString("bizs"))
                .businessId(object.getString("businessId"))
                .appId(object.getString("appId"))
                .operateType("VERIFY_TYPE")
                .create();

        AcVerifyAgent.startVerifyForResult(fragment.getActivity(), param, (AcVerifyResultData data) -> {
            McLogUtil.w(TAG, "startVerify result code:" + data.getCode());
            if (CODE_ACCOUNT_VERIFY_SUCCESS == data.getCode()) {
                reportStatistics("SubmitCodeResult", "验证码输入成功", "");
                MemberWebviewRepository repository = new MemberWebviewRepository();
                // The cancellation result is observed with the activity as lifecycle owner, so the
                // activity has to be alive for the observer to run.
                repository.cancelApplication(new CancelApplicationBean.Param(token)).observe(fragment.getActivity(), (CoreResponse response) -> {
                    if (response.isSuccess()) {
                        // Success is sent to the page before the data wipe is scheduled, because
                        // clearing application user data ends the app's process.
                        JsApiResponse.invokeSuccess(jsApiCallback);
                        reportStatistics("LogoutResultDetail", "注销服务成功", "");
                        clearAppData(fragment);
                    } else {
                        CustomToast.showToast(fragment.getActivity(), "注销服务失败，请稍后再试");
                        reportStatistics("LogoutResultDetail", "注销服务失败", "错误码:" + response.code);
                        McLogUtil.e(TAG, "repository.cancelApplication fail:" + response.code);
                    }
                });
            } else {
                reportStatistics("SubmitCodeResult", "验证码输入错误", "错误码:" + data.getCode());
                JsApiResponse.invokeFailed(jsApiCallback, data.getCode(), data.getMsg());
            }
        });
    }

    /**
     * Shows the exit toast, then after a 1000 ms delay on the main handler asks ActivityManager to
     * clear all of this app's user data, so the toast is up before the wipe. Only a false return
     * is handled, with a failure toast, a statistics event and an error log.
     */
    private static void clearAppData(IJsApiFragment fragment) {
        //后台清除数据
        final ActivityManager activityManager = (ActivityManager) fragment.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Without the system service, nothing is shown or cleared.
        if (activityManager == null) {
            return;
        }
        CustomToast.showToast(fragment.getActivity(), "注销服务成功，已退出应用");
        BackgroundExecutor.getMainHandler().postDelayed(() -> {
            if (!activityManager.clearApplicationUserData()) {
                reportStatistics("LogoutResultDetail", "注销服务失败", "");
                CustomToast.showToast(fragment.getActivity(), "注销服务失败，请稍后再试");
                McLogUtil.e(TAG, "clearAppData fail");
            }
        }, 1000);
    }

    /**
     * Builds one sensors event per call. result_detail always carries desc, and fail_reason is
     * added only for a non-empty reason, such as the error-code text built from a response or
     * verify code.
     */
    private static void reportStatistics(String operationName, String desc, String errorReason) {
        SensorsBean sensorsBean = UcSensorUtil.INSTANCE.createSensorsBean();
        sensorsBean.setValue("result_detail", desc);
        if (!StringUtil.isEmpty(errorReason)) {
            sensorsBean.setValue("fail_reason", errorReason);
        }
        StatisticsUtil.sensorsStatistics(operationName, sensorsBean);
    }

}
