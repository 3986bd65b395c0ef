/*
 * JS API that reports the current CTA status. It looks up the CTA provider through ARouter by its
 * route path and replies with ctaStatus set to the provider's value. When the route yields no
 * provider, it fails with the strings error and a short message instead.
 */
package com.platform.usercenter.webview.executor;

import androidx.annotation.Keep;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.android.arouter.launcher.ARouter;

@Keep
@JsApi(method = "getCtaStatus", product = "vip")
@SecurityExecutor(score = 100)
public class GetCtaStatusExecutor extends BaseJsApiExecutor {

    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) throws JSONException {
        IPublicCtaProvider ipublicCtaProvider = (IPublicCtaProvider) ARouter.getInstance()
                .build("/cta/provider").navigation();
        if(ipublicCtaProvider != null){
            JSONObject result = new JSONObject();
            // The status is passed through unchanged; GetLocationExecutor refuses location when
            // this same value is 2.
            result.put("ctaStatus", ipublicCtaProvider.getCtaStatus());
            iJsApiCallback.success(result);
        }else{
            iJsApiCallback.fail("error", "IPublicCtaProvider is null");
        }
    }
}
