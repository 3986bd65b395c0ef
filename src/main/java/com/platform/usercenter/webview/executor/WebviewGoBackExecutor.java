/*
 * Handles the web call "webviewGoBack" by stepping back one level. It goes to the previous page in
 * the WebView history when there is one, otherwise pops a WebProActivity's back stack, and
 * otherwise falls back to the activity's ordinary back handling. No branch answers the callback.
 */
package com.platform.usercenter.webview.executor;

import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.core.WebProActivity;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.heytap.webpro.utils.ScoreMap;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;

import org.json.JSONException;

@JsApi(method = "webviewGoBack", product = "vip")
@Keep
@SecurityExecutor(score = 1)
public class WebviewGoBackExecutor extends MwsBaseExecutor {

    private final ScoreMap<Object> scoreMap = new ScoreMap<>();
    private static final String TAG = "WebviewGoBackExecutor";

    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) throws JSONException, IllegalArgumentException {
        if (iJsApiFragment != null) {
            ComponentActivity activity = iJsApiFragment.getActivity();
            WebView webView = iJsApiFragment.getWebView(WebView.class);
            // WebView history takes priority, so in-page navigation unwinds before the screen
            // itself is left.
            if (webView.canGoBack()){
                webView.goBack();
            }else if (activity instanceof WebProActivity) {
                ((WebProActivity) activity).popBack();
            }else{
                // Reached for any activity that is not a WebProActivity once the WebView has no
                // history left.
                activity.onBackPressed();
            }
        }
    }
}
