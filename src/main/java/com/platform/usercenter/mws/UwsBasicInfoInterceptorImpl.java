/*
 * Fills the inherited parameter maps with fixed and device-derived values, and before each bridged
 * call flags the fragment to show the CTA dialog automatically unless the request carries a
 * "sensitive" field.
 */
package com.platform.usercenter.mws;

import android.content.Context;

import androidx.annotation.NonNull;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.platform.usercenter.common.business.GlobalReqPackageManager;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.interceptor.MwsBasicInfoInterceptor;
import com.platform.usercenter.vip.utils.VipBundleUtil;

public class UwsBasicInfoInterceptorImpl extends MwsBasicInfoInterceptor {

    private static final String TAG = "UwsBasicInfoInterceptorImpl";

    @Override
    protected void handleCustomBasicInfo(Context context) {
        //只做值的填充
        nonSensitiveMap.put("orderType", "1");
        map80.put("fromPackageName", GlobalReqPackageManager.getInstance().getPackageName());
        map80.put("deviceRegion", McDeviceInfoUtil.getCurRegion());
        map80.put("buzRegion", "CN");
        // The app's own meta-data flag becomes the string "true" or "false", and a missing key
        // gives "false".
        nonSensitiveMap.put("isSupportHeytapStore", (McApkInfoHelper.getMetaData(context, context.getPackageName()).getBoolean("support_heytap_store", false) + ""));
    }


    @Override
    public boolean intercept(@NonNull IJsApiFragment iJsApiFragment, @NonNull JsApiObject jsApiObject, @NonNull IJsApiCallback iJsApiCallback) throws Throwable {
        // Either branch still delegates to the parent. Only requests without a "sensitive" key set
        // the fragment's autoShowCtaDialog argument; otherwise the value is only logged.
        if (jsApiObject.asObject().has("sensitive")) {
            McLogUtil.d(TAG, "getSensitiveInfo is: " + jsApiObject.getString("sensitive"));
        } else {
            VipBundleUtil.setArgument(iJsApiFragment, "autoShowCtaDialog", true);
        }
        return super.intercept(iJsApiFragment, jsApiObject, iJsApiCallback);
    }
}
