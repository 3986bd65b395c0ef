package com.platform.usercenter.webview.executor;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.oplus.member.user.enums.AcApiResponseCode;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.util.CommonAccountHelper;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "member.getOAuth": the account's grant for the page, asked of the account SDK: its auth code (the
 * signed-in account's token); with no one signed in the page gets the SDK's "not login" answer.
 */
@JsApi(method = "getOAuth", product = "member")
@SecurityExecutor(score = 100)
@Keep
public class MemberGetOAuthExecutor extends MwsBaseExecutor {

    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject apiObject, IJsApiCallback callback) {
        CommonAccountHelper.getAccountEntity(fragment.getActivity(), (PublicAccountEntity entity) -> {
            if (entity == null || !entity.isLogin) {
                invokeFailed(callback, AcApiResponseCode.NOT_LOGIN_ERROR.getCode(), AcApiResponseCode.NOT_LOGIN_ERROR.getMsg());
                return;
            }
            try {
                invokeSuccess(callback, new JSONObject().put("authCode", entity.token));
            } catch (JSONException e) {
                invokeFailed(callback);
            }
        });
    }
}
