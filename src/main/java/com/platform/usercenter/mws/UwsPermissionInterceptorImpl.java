/*
 * Decides how a web page's permission request is handled. requestPermission first consults the
 * routed CTA provider. In status 2 it waits for the full-mode guide result and either continues or
 * answers with code 4051; otherwise it continues at once. Continuing means checking the first
 * requested permission: if it is already held, success is answered immediately. If not, an
 * explanatory dialog is shown, the fragment is asked for the permissions, and a successful result
 * is forwarded, after a denied-permission dialog when that permission was refused. All answers go
 * through the one SingleLiveData returned to the caller.
 */
package com.platform.usercenter.mws;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.heytap.webpro.common.CommonResponse;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsbridge.interceptor.impl.PermissionInterceptor;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.util.SingleLiveData;
import com.platform.usercenter.permissions.UcPermissionDialogHelper;
import com.platform.usercenter.support.dialog.PermissionDialogUtil;
import com.platform.usercenter.vip.utils.CheckPermissionUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.android.arouter.launcher.ARouter;

public class UwsPermissionInterceptorImpl extends PermissionInterceptor {

    public static String CODE = "code";
    public static int errorCode = 5050;
    public static int ERROR_CODE_BASE_MODE_LIMIT = 4051;
    public static String DIALOG_TITLE = "dialogTitle";
    public static String DIALOG_CONTENT = "dialogContent";
    public static String DIALOG_BUTTON = "dialogButton";


    @Override
    public LiveData<CommonResponse<JSONObject>> requestPermission(IJsApiFragment fragment, String[] mPermissions, JSONObject dialogData) {
        // Returned right away. It gets its value later from an observer callback, or before
        // returning when no CTA guide is needed and the permission is already held.
        SingleLiveData<CommonResponse<JSONObject>> result = new SingleLiveData<>();
        FragmentActivity activity = fragment.getActivity();
        // Only the first entry decides the outcome, and the array must not be empty or this
        // indexing throws.
        final String realPermission = mPermissions[0];
        IPublicCtaProvider ctaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        // CTA 状态为 2 时需先展示完整模式引导
        if (ctaProvider != null && ctaProvider.getCtaStatus() == 2) {
            ctaProvider.showCtaFullGuideView(activity.getSupportFragmentManager()).observe(activity, agreeResult -> {
                // Any guide result other than 1 ends the request with a code entry of 4051 and
                // success false.
                if (agreeResult == 1) {
                    realRequestPermission(fragment, mPermissions, dialogData, result, activity, realPermission);
                } else {
                    setInvoke(result, UwsPermissionInterceptorImpl.CODE, ERROR_CODE_BASE_MODE_LIMIT, false, "base mode,please show full mode dialog first");
                }
            });
        } else {
            realRequestPermission(fragment, mPermissions, dialogData, result, activity, realPermission);
        }
        return result;
    }

    private void requestPermission(IJsApiFragment fragment, String[] mPermissions, JSONObject dialogData, SingleLiveData<CommonResponse<JSONObject>> result, FragmentActivity activity, String realPermission) {
        String title = dialogData.optString(DIALOG_TITLE);
        String content = dialogData.optString(DIALOG_CONTENT);
        String appName = "";
        ICommonExtProvider commonExtProvider = (ICommonExtProvider) ARouter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        if (commonExtProvider != null) {
            appName = commonExtProvider.getAppName();
        }
        // Non-empty content is used as a format string with the app name as its argument, so "%s
        // wants access" with app name X becomes "X wants access". Empty content skips formatting,
        // and without a routed common-ext provider the app name stays empty.
        content = TextUtils.isEmpty(content) ? content : String.format(content, appName);
        requestPermission(fragment, mPermissions, result, activity, realPermission, content);
    }

    private void requestPermission(IJsApiFragment fragment, String[] mPermissions, SingleLiveData<CommonResponse<JSONObject>> result, FragmentActivity activity, String realPermission, String content) {
        // The explanatory dialog stays up only until the fragment's permission result arrives.
        PermissionDialogUtil.INSTANCE.showDialog(fragment.getActivity(), content);
        fragment.requestPermission(mPermissions).observe(activity, requestResult -> {
            PermissionDialogUtil.INSTANCE.dismissDialog();
            if (requestResult.success) {
                // The result data maps each permission name to a boolean, and a missing key reads
                // as false, which takes the denied path.
                boolean granted = requestResult.data.optBoolean(realPermission);
                if (granted) {
                    result.setValue(requestResult);
                } else {
                    // On refusal the same result is still forwarded unchanged, but only once the
                    // denied dialog's callback runs.
                    UcPermissionDialogHelper.showPermissionDeniedDialog(activity, () -> result.setValue(requestResult), realPermission);
                }
            }
        });
    }

    private void realRequestPermission(IJsApiFragment fragment, String[] mPermissions, JSONObject dialogData, SingleLiveData<CommonResponse<JSONObject>> result, FragmentActivity activity, String realPermission) {
        // A permission that is already held skips both dialogs and answers with the permission
        // name mapped to true and success set.
        if (!CheckPermissionUtils.checkPermission(activity, realPermission)) {
            requestPermission(fragment, mPermissions, dialogData, result, activity, realPermission);
        } else {
            setInvoke(result, realPermission, true, true, "success");
        }
    }

    /**
     * Builds {key: value} with the given success flag and message. If putting the value fails, a plain fail
     * response is set instead.
     */
    private void setInvoke(SingleLiveData<CommonResponse<JSONObject>> result, String realPermission, Object value, boolean success, String message) {
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put(realPermission, value);
            result.setValue(new CommonResponse<>(success, resultObj, message));
        } catch (JSONException jsonException) {
            McLogUtil.e(jsonException.getMessage());
            result.setValue(CommonResponse.fail());
        }
    }
}
