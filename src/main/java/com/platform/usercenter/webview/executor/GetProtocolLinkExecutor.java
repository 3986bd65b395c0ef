/*
 * Answers the H5 getProtocolLink call with the privacy protocol link. The link comes from a CTA
 * provider that ARouter looks up by route path and that is given the host activity, and it goes
 * straight to the callback's success.
 */
package com.platform.usercenter.webview.executor;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.api.iprovider.IInnerCtaProvider;

import org.json.JSONException;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @Description: 获取隐私政策link
 */
@JsApi(method = "getProtocolLink", product = "vip")
@SecurityExecutor(score = 100)
@Keep
public class GetProtocolLinkExecutor extends BaseJsApiExecutor {

    /**
     * Cached provider. It stays null until the first call and is then filled lazily, so the route
     * lookup runs once per executor instance unless navigation returns null.
     */
    private IInnerCtaProvider mCtaProvider;

    private IInnerCtaProvider getInnerCtaProvider() {
        if (mCtaProvider == null) {
            mCtaProvider = (IInnerCtaProvider) ARouter.getInstance().build("/cta/innerProvider").navigation();
        }
        return mCtaProvider;
    }

    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject jsApiObject, IJsApiCallback jsApiCallback) throws JSONException, IllegalArgumentException {
        FragmentActivity activity = fragment.getActivity();
        jsApiCallback.success(getInnerCtaProvider().getPrivacyProtocolLink(activity));
    }
}
