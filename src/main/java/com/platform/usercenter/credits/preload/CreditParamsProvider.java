/*
 * Gives the web preload framework the credit business's request parameters, dynamic values and
 * request signature. getParams builds a sorted map of country, timestamp and a JSON biz header.
 * getSign joins the entries in the map's order and hashes them with MD5, leaving out the keys that
 * isSignParam rejects. getParamValue resolves named placeholders to the account token, the
 * auto-renew support flag, or coordinates read through the location callback passed to the
 * constructor.
 */
package com.platform.usercenter.credits.preload;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.client.platform.opensdk.pay.PayTask;
import com.heytap.webpro.preload.parallel.param.IParamsProvider;
import com.platform.usercenter.credits.ServiceManager;
import com.platform.usercenter.credits.data.base.CreditBizHeader;
import com.platform.usercenter.credits.util.AccountHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.algorithm.MD5Util;
import com.platform.usercenter.mctools.json.JsonUtil;

import java.util.Map;
import java.util.TreeMap;

public class CreditParamsProvider implements IParamsProvider {

    public static final String TOKEN = "TOKEN";
    public static final String TYPE_AUTORENEEWAL = "AUTORENEEWAL";
    public static final String TYPE_LONGITUDE = "LONGITUDE";
    public static final String TYPE_LATITUDE = "LATITUDE";
    /**
     * May be null; both coordinate getters then return an empty string.
     */
    private final ICreditLocationCallback creditLocationCallback;

    public CreditParamsProvider(ICreditLocationCallback callback) {
        creditLocationCallback = callback;
    }

    /**
     * Returns false only for token, sessionId, bizHeader and brand, the keys left out of the
     * signature; every other key is signed. TextUtils.equals accepts null, so a null key counts as
     * signed.
     */
    private boolean isSignParam(String key) {
        return !TextUtils.equals(key, "token")
                && !TextUtils.equals(key, "sessionId")
                && !TextUtils.equals(key, "bizHeader")
                &&!TextUtils.equals(key,"brand");
    }

    /**
     * 获取纬度
     */
    public String getLatitude() {
        String result = "";
        // Returns an empty string when there is no callback or it returns no location. Otherwise
        // it returns the latitude as the location holds it, which may itself be null.
        if (creditLocationCallback != null) {
            ICreditLocationCallback.CreditLocation location = creditLocationCallback.getCreditLocation();
            if (location != null) {
                result = location.latitude;
            }
        }
        return result;
    }

    /**
     * 获取经度
     */
    public String getLongitude() {
        String result = "";
        // getCreditLocation is called twice here, once for the null check and once for the read,
        // while getLatitude calls it once.
        if (creditLocationCallback != null && creditLocationCallback.getCreditLocation() != null) {
            result = creditLocationCallback.getCreditLocation().longitude;
        }
        return result;
    }


    @Override
    public String getParamValue(String type) {
        // The constant sits on the left of equals, so a null type does not throw. Null and unknown
        // types both fall through to an empty string.
        if (TOKEN.equals(type)) {
            return AccountHelper.getToken(McBaseApp.getContext());
        } else if (TYPE_AUTORENEEWAL.equals(type)) {
            // The boolean support check becomes the text "true" or "false".
            return String.valueOf(PayTask.isSupportARenew(McBaseApp.getContext()));
        } else if (TYPE_LONGITUDE.equals(type)) {
            return getLongitude();
        } else if (TYPE_LATITUDE.equals(type)) {
            return getLatitude();
        }
        return "";
    }

    @NonNull
    @Override
    public Map<String, String> getParams() {
        // A TreeMap keeps the keys sorted. When this map is signed, bizHeader is skipped, so the
        // signed text is "country=CN&timestamp=1700000000000&" for region CN.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("country", ServiceManager.getInstance().getBuzRegion());
        // The timestamp is taken on each call, so every call builds a new map and yields a
        // different signature.
        treeMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        treeMap.put("bizHeader", JsonUtil.toJson(new CreditBizHeader()));
        return treeMap;
    }

    /**
     * 生成MD5 Sign
     */
    @Override
    public String getSign(Map<String, String> params) {
        // Each kept entry adds key=value& in the map's iteration order, with a trailing ampersand.
        // The same entries in a different order would hash differently, so callers rely on a
        // sorted map like the one from getParams. An empty map, or one holding only skipped keys,
        // hashes an empty text.
        StringBuilder param = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            //过滤不需要签名的参数
            if (isSignParam(entry.getKey())) {
                param.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }
        return MD5Util.md5Hex(param.toString());
    }

}
