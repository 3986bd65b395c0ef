/*
 * Starts a native payment for an H5 page using the signed-in account's token and the page's raw
 * JSON arguments, then maps the payment result to the page's callback. Without an account or token
 * it fails at once with code -2 and "not login". Otherwise PayTaskHelper runs the payment and
 * reports state, resultStatus and memo.
 */
package com.platform.usercenter.webview.executor;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.score.SecurityExecutor;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.webview.util.pay.PayTaskHelper;

@JsApi(method = "nativePay", product = "vip")
@SecurityExecutor(permissionType = 5, score = 95)
@Keep
public class PayTaskExecutor extends MwsBaseExecutor{

    private static final String TAG = "PayTaskExecutor";
    public static final String MSG_NO_LOGIN = "not login";
    public static final int CODE_NO_LOGIN = -2;

    @Override
    public void handleJsApi(IJsApiFragment fragment, JsApiObject jsApiObject, IJsApiCallback jsApiCallback) {
        McLogUtil.d(TAG, "handleJsApi");
        FragmentActivity activity = fragment.getActivity();
        // The account is read synchronously on the calling thread, so the login check finishes
        // before any payment work starts.
        PublicAccountEntity entity = CommonAccountHelper.syncGetAccountEntity(activity);
        if (entity == null || TextUtils.isEmpty(entity.token)) {
            McLogUtil.d(TAG, "entity == null");
            JsApiResponse.invokeFailed(jsApiCallback, CODE_NO_LOGIN, MSG_NO_LOGIN);
            return;
        }
        McLogUtil.d(TAG, "go pay");
        // A true state returns memo and resultStatus as success, and a false state returns them
        // with the fixed code 5999. The fragment's addLifecycleObserver is passed in so the helper
        // can register lifecycle observers on the page.
        PayTaskHelper.pay(activity, entity.token, jsApiObject.asObject(), (state, resultStatus, memo) -> {
            if (state) {
                JsApiResponse.invokeSuccess(jsApiCallback, memo, resultStatus);
            } else {
                JsApiResponse.invokeFailed(jsApiCallback, 5999, memo, resultStatus);
            }
        }, fragment::addLifecycleObserver);
    }

}
