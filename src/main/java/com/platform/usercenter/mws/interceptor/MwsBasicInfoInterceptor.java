/*
 * Collects app and device values into two instance maps on each call and lets a subclass add to
 * them. It then asks the score manager how far the current page's domain is trusted and returns
 * only the values that score allows. The maps are refilled on every call, so a subclass should
 * fill them only from within handleCustomBasicInfo.
 */
package com.platform.usercenter.mws.interceptor;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.jsbridge.interceptor.JsApiInterceptor;
import com.heytap.webpro.score.WebProScoreManager;
import com.heytap.webpro.utils.ScoreMap;
import com.platform.usercenter.mctools.McApkInfoHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * "common.getBasicInfo": answers the page with the app's and device's basic info. Values in
 * nonSensitiveMap go to every page; values in map80 only to pages whose domain scores at least 80
 * for basic info. Subclasses add their own values in handleCustomBasicInfo.
 */
public abstract class MwsBasicInfoInterceptor extends JsApiInterceptor {
    private static final int SENSITIVE_MIN_SCORE = 80;

    protected final Map<String, String> nonSensitiveMap = new HashMap<>();
    protected final Map<String, String> map80 = new HashMap<>();

    protected MwsBasicInfoInterceptor() {
        super("common", "getBasicInfo");
    }

    /**
     * Called after the common values are in place, so a subclass may add keys to either map or
     * overwrite a common one.
     */
    protected abstract void handleCustomBasicInfo(Context context);

    @Override
    public boolean intercept(IJsApiFragment fragment, JsApiObject apiObject, IJsApiCallback callback) throws Throwable {
        Context context = fragment.getActivity();
        // Both maps are fields reused across calls. Clearing them keeps one page's values,
        // including those a subclass added, from leaking into the next answer.
        nonSensitiveMap.clear();
        map80.clear();
        String packageName = context.getPackageName();
        nonSensitiveMap.put("packageName", packageName);
        nonSensitiveMap.put("appVersionName", McApkInfoHelper.getVersionName(context, packageName));
        nonSensitiveMap.put("appVersionCode", String.valueOf(McApkInfoHelper.getVersionCode(context, packageName)));
        nonSensitiveMap.put("model", Build.MODEL);
        nonSensitiveMap.put("brand", Build.BRAND);
        nonSensitiveMap.put("osVersion", Build.VERSION.RELEASE);
        nonSensitiveMap.put("language", Locale.getDefault().toLanguageTag());
        handleCustomBasicInfo(context);

        WebView webView = fragment.getWebView(WebView.class);
        String url = webView == null ? null : webView.getUrl();
        int score = WebProScoreManager.getInstance().getPermissionScore(url, WebProScoreManager.PERMISSION_BASIC_INFO);
        ScoreMap<String> scoreMap = new ScoreMap<>();
        // ScoreMap gets copies, so the next call's clearing does not change maps already handed
        // over for this answer.
        scoreMap.put(0, new HashMap<>(nonSensitiveMap));
        scoreMap.put(SENSITIVE_MIN_SCORE, new HashMap<>(map80));
        JsApiResponse.invokeSuccess(callback, new JSONObject(scoreMap.getMapByScore(score)));
        return true;
    }
}
