/*
 * Works in two asynchronous steps: the signed-in account's token is fetched through
 * CommonAccountHelper, then the token and the page's business fields are packed into a VerifyParam
 * and handed to AcVerifyAgent. Each branch ends in one answer to the page: not logged in, the
 * verification's success, or the verifier's own error code and message.
 */
package com.platform.usercenter.webview.executor;

import android.text.TextUtils;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.oplus.member.user.enums.AcApiResponseCode;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.sdk.verifysystembasic.AcVerifyAgent;
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyParam;
import com.platform.usercenter.util.CommonAccountHelper;

/**
 * "vip.launchAccountVerify": the account SDK's identity verification of the signed-in account, for the
 * page's business (bizk, bizs, businessId, appId), as the account deletion page verifies; the page gets
 * the verification's answer, or "not login" when no one is signed in.
 */
@JsApi(method = "launchAccountVerify", product = "vip")
@SecurityExecutor(score = 100)
@Keep
public class LaunchAccountVerifyExecutor extends MwsBaseExecutor {
    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject apiObject, IJsApiCallback callback) {
        CommonAccountHelper.getToken(fragment.getActivity(), (String token) -> {
            // A null or empty token means no one is signed in, so verification is not started and
            // the page gets the NOT_LOGIN_ERROR code and message.
            if (TextUtils.isEmpty(token)) {
                invokeFailed(callback, AcApiResponseCode.NOT_LOGIN_ERROR.getCode(), AcApiResponseCode.NOT_LOGIN_ERROR.getMsg());
                return;
            }
            // The four business fields go through as the page sent them, while the operate type is
            // fixed to "VERIFY_TYPE" here rather than taken from the page.
            VerifyParam param = new VerifyParam.Builder()
                    .userToken(token)
                    .bizk(apiObject.getString("bizk"))
                    .bizs(apiObject.getString("bizs"))
                    .businessId(apiObject.getString("businessId"))
                    .appId(apiObject.getString("appId"))
                    .operateType("VERIFY_TYPE")
                    .create();
            // The activity is read again inside the token callback, so the activity current at
            // that later moment hosts the verification.
            AcVerifyAgent.startVerifyForResult(fragment.getActivity(), param, data -> {
                // Only the SDK's SUCCESS code counts as verified; any other code is passed back
                // with the SDK's message, so the page sees the verifier's reason.
                if (data.getCode() == AcApiResponseCode.SUCCESS.getCode()) {
                    invokeSuccess(callback);
                } else {
                    invokeFailed(callback, data.getCode(), data.getMsg());
                }
            });
        });
    }
}
