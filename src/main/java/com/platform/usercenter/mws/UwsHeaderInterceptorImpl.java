/*
 * Supplies request headers for web pages from a process-wide JSON cache. Each getH5HeaderInfo call
 * merges the business header map from the routed public-service provider into the static
 * sHeaderJson, along with the OpenID headers when Version.hasQ() is true. It also adds the OpenID
 * headers if the X-Client-GUID key is still absent, and returns a copy. Keys are only added or
 * overwritten, never removed, until clearCache swaps in an empty object, and every read and write
 * of the cache happens while holding the class lock.
 */
package com.platform.usercenter.mws;

import android.content.Context;

import androidx.annotation.NonNull;

import com.heytap.webpro.common.exception.HandleException;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsbridge.interceptor.impl.HeaderInterceptor;
import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.mcnetwork.safe.access.OpenidAccess;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.vip.utils.VipBundleUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.android.arouter.launcher.ARouter;

public class UwsHeaderInterceptorImpl extends HeaderInterceptor {
    private static final String TAG = "UwsHeaderInterceptorImpl";
    /**
     * Shared by all instances and replaced by clearCache, so it is only read or changed while
     * synchronized on the class.
     */
    private static JSONObject sHeaderJson = new JSONObject();

    public static void clearCache() {
        // A new object is assigned instead of clearing the old one. The swap waits for any header
        // merge in progress.
        synchronized (UwsHeaderInterceptorImpl.class) {
            sHeaderJson = new JSONObject();
        }
    }

    private JSONObject getHeaderJson(Context context) throws JSONException, IllegalArgumentException {
        synchronized (UwsHeaderInterceptorImpl.class) {
            setHeaderJson();
            // 缺少 X-Client-GUID 时补充 OpenID 相关 Header
            if (!sHeaderJson.has("X-Client-GUID")) {
                // The class lock also covers a concurrent clearCache.
                putMap2HeadJson(OpenidAccess.getOpenIdHeader(McBaseApp.getContext()));
            }
            // Re-parsing the string gives callers an object detached from the shared cache, so
            // later merges cannot change what they hold.
            return new JSONObject(sHeaderJson.toString());
        }
    }

    private void putMap2HeadJson(Map<String, String> map) throws JSONException {
        // A null or empty map adds nothing; an existing key is overwritten by the map's value.
        if (map != null && map.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                sHeaderJson.put(entry.getKey(), entry.getValue());
            }
        }
    }

    private void setHeaderJson() throws JSONException {
        Map<String, String> map = new HashMap<>();
        IPublicServiceProvider serviceProvider = (IPublicServiceProvider) ARouter.getInstance()
                .build("/PublicService/provider")
                .navigation();
        if (null != serviceProvider) {
            // If the provider returns null on a device where Version.hasQ() is false, the null
            // check below skips the merge.
            map = serviceProvider.getApkBizHeaderMap();
        }
        if (Version.hasQ()) {
            if (map == null) {
                map = new HashMap<>();
            }
            // OpenID entries are added after the provider's entries, so they win on any shared
            // key.
            map.putAll(OpenidAccess.getOpenIdHeader(McBaseApp.getContext()));
        }
        if (map != null && map.size() > 0) {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                sHeaderJson.put(key, map.get(key));
            }
        }
    }

    @Override
    public JSONObject getH5HeaderInfo(Context context, String url) throws HandleException {
        try {
            return getHeaderJson(context);
        } catch (JSONException e) {
            McLogUtil.e(TAG, e);
            // Only JSONException is converted here; IllegalArgumentException from getHeaderJson
            // propagates unchanged.
            throw new HandleException(e.getMessage());
        }
    }

    @Override
    public boolean intercept(@NonNull IJsApiFragment iJsApiFragment, @NonNull JsApiObject jsApiObject, @NonNull IJsApiCallback iJsApiCallback) throws Throwable {
        if (jsApiObject.asObject().has("sensitive")) {
            McLogUtil.d(TAG, "getSensitiveInfo is: " + jsApiObject.getString("sensitive"));
        } else {
            VipBundleUtil.setArgument(iJsApiFragment, "autoShowCtaDialog", true);
        }
        return super.intercept(iJsApiFragment, jsApiObject, iJsApiCallback);
    }
}
