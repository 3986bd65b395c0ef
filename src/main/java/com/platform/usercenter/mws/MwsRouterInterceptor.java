package com.platform.usercenter.mws;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.heytap.webpro.config.IRouterInterceptor;
import com.heytap.webpro.core.RouterData;
import com.platform.usercenter.mctools.log.McLogUtil;

/**
 * The member app's router rule: a web page (http/https) opens in the web container; any other
 * link (an app scheme, a deep link) is handed to the system instead, and the container stops.
 */
public class MwsRouterInterceptor implements IRouterInterceptor {
    private static final String TAG = "MwsRouterInterceptor";

    @Override
    public boolean intercept(Context context, RouterData router) {
        String url = router == null ? null : router.getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            McLogUtil.e(TAG, "open " + scheme + " link failed: " + e.getMessage());
        }
        return true;
    }
}
