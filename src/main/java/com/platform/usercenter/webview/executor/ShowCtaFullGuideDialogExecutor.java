/*
 * Shows the full CTA agreement guide through a provider that ARouter resolves, and tells the H5
 * page what the user chose. The provider returns an observable result. Each emitted value answers
 * the callback with {"result": 1} for agreement or {"result": 2} for anything else.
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
import com.platform.usercenter.mctools.log.McLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @Description: 展示协议框
 */
@JsApi(method = "showCtaFullGuideDialog", product = "vip")
@SecurityExecutor(score = 100)
@Keep
public class ShowCtaFullGuideDialogExecutor extends BaseJsApiExecutor {

    private static final String TAG = "ShowCtaFullGuideDialogExecutor";
    /**
     * Any value from the provider other than AGREE_CODE, not just a literal 2, is reported as
     * DISAGREE_CODE.
     */
    private static final int AGREE_CODE = 1;
    private static final int DISAGREE_CODE = 2;

    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject jsApiObject, IJsApiCallback jsApiCallback) {
        IPublicCtaProvider provider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        // A missing provider or a missing fragment fails at once with "IPublicCtaProvider is
        // null"; that message is also used when only the fragment is null.
        if (provider != null && fragment != null) {
            // One JSONObject is shared by every emission of the observer, so a repeated emission
            // overwrites "result" and sends the same object again.
            JSONObject jsonObject = new JSONObject();
            provider.showCtaFullGuideView(fragment.getActivity().getSupportFragmentManager())
                    .observe(fragment.getActivity(), agreeResult -> {
                        try {
                            if (agreeResult == AGREE_CODE) {
                                jsonObject.put("result", AGREE_CODE);
                            } else {
                                jsonObject.put("result", DISAGREE_CODE);
                            }
                            jsApiCallback.success(jsonObject);
                        } catch (JSONException e) {
                            McLogUtil.e(TAG, e.getMessage());
                            jsApiCallback.fail("error", "JSONException");
                        }
                    });
        } else {
            jsApiCallback.fail("error", "IPublicCtaProvider is null");
        }

    }
}
