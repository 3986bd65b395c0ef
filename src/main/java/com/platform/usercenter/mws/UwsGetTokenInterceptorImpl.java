/*
 * Answers the web page's token request from the locally stored account. getUserEntity asks
 * CommonAccountHelper for the account asynchronously and posts a response to the returned LiveData
 * once the callback runs. intercept marks the fragment to use the account before handing the call
 * to the parent interceptor. A logged-out or missing account still yields a success response, only
 * with an empty JSON object, so callers must look at the data rather than the success flag to tell
 * the cases apart.
 */
package com.platform.usercenter.mws;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.heytap.webpro.common.CommonResponse;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsbridge.interceptor.impl.GetTokenInterceptor;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.utils.VipBundleUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UwsGetTokenInterceptorImpl extends GetTokenInterceptor {
    private static final String TAG = "UwsGetTokenInterceptorImpl";

    @Override
    public LiveData<CommonResponse<JSONObject>> getUserEntity(Context context) {
        // The LiveData is returned before the account callback runs, so observers see nothing
        // until then. postValue lets the response be delivered from whatever thread the callback
        // uses.
        MutableLiveData<CommonResponse<JSONObject>> tokenLiveData = new MutableLiveData<>();
        CommonAccountHelper.getAccountEntity(context, (realNameEntity -> {
            PublicAccountEntity entity = realNameEntity;
            CommonResponse<JSONObject> response;
            if (entity != null && entity.isLogin) {
                McLogUtil.i(TAG, "is login");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("isLogin", entity.isLogin);
                    jsonObject.put("ssoid", entity.ssoid);
                    jsonObject.put("authToken", entity.token);
                    // secondaryToken carries the same token value as authToken.
                    jsonObject.put("secondaryToken", entity.token);
                    jsonObject.put("accountName", entity.accountName);
                    jsonObject.put("country", entity.country);
                    jsonObject.put("deviceId", entity.deviceId);
                    jsonObject.put("classifyByAge", entity.classifyByAge);
                    response = CommonResponse.successCreate(jsonObject);
                } catch (JSONException e) {
                    McLogUtil.e(TAG, e);
                    // A JSON failure yields a fail response carrying the exception message instead
                    // of a partly filled object.
                    response = CommonResponse.fail(e.getMessage());
                }
            } else {
                response = CommonResponse.successCreate(new JSONObject());
            }
            tokenLiveData.postValue(response);
        }));
        return tokenLiveData;
    }


    @Override
    public boolean intercept(@NonNull IJsApiFragment iJsApiFragment, @NonNull JsApiObject jsApiObject, @NonNull IJsApiCallback iJsApiCallback) throws Throwable {
        VipBundleUtil.setArgument(iJsApiFragment, "useAccount", true);
        return super.intercept(iJsApiFragment, jsApiObject, iJsApiCallback);
    }

}
