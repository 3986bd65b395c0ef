/*
 * Stand-in for the account SDK's caller description (com.heytap.usercenter.accountsdk.AppInfo), which no registry
 * serves: the app code and package a sign-in page is opened for, as JSON.
 */
package com.heytap.usercenter.accountsdk;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {
    public String appCode;
    public String packageName;

    public static String toJson(AppInfo appInfo) {
        if (appInfo == null) {
            return "";
        }
        try {
            return new JSONObject().put("appCode", appInfo.appCode).put("packageName", appInfo.packageName).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
