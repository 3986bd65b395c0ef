/*
 * Sends a report once the installed version code rises above the one recorded locally. start
 * requires that isPassCta passes and that the code stored in shared preferences is lower than the
 * installed one. startUpload then posts device, login and version details as JSON. The stored
 * value has the form code;name and is written only after the server confirms, so a failed upload
 * is tried again on the next start call. The result is observed with the context cast to
 * LifecycleOwner, so callers must pass a lifecycle-aware context.
 */
package com.platform.usercenter.vip.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.heytap.vip.sdk.storage.BsSpHelper;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.net.entity.update.UpdateData;
import com.platform.usercenter.vip.repository.ApiDataRepository;
import com.platform.usercenter.vip.utils.VipCtaUtils;

import com.alibaba.android.arouter.launcher.ARouter;

public class UpdateDataService {
    private static final String TAG = "UpdateDataService";

    private static final String SPLIT = ";";

    private static final String VERSION_CODE_NAME = "version_code_name";

    private static String getOpenId() {
        // Stays empty when the ARouter route to the common extension provider yields null.
        String openId = "";
        ICommonExtProvider iCommonExtProvider = (ICommonExtProvider) ARouter.getInstance()
                .build("/CommonBusiness/CommonExtProvider")
                .navigation();
        if (iCommonExtProvider != null) {
            openId = iCommonExtProvider.getOpenId();
        }
        return openId;
    }

    private static boolean isUpload(Context context) {
        int versionCode = McApkInfoHelper.getVersionCode(context);
        // 本地记录的version code;
        String localVersionCode = (String) BsSpHelper.getSpValue(context, VERSION_CODE_NAME, "", String.class);
        // Nothing stored counts as code 0, so a first run uploads whenever the installed code is
        // positive. For example, stored "120;1.2.0" with installed code 130 gives 120 < 130, and
        // an upload follows.
        int localCode = 0;
        if (!TextUtils.isEmpty(localVersionCode)) {
            String[] codes = localVersionCode.split(SPLIT);
            localCode = Integer.parseInt(codes[0]);
        }
        McLogUtil.e(TAG + ": "  + localCode + ", " + versionCode);
        return localCode < versionCode;
    }

    public static void start(Context context) {
        boolean cta = VipCtaUtils.isPassCta();
        McLogUtil.e(TAG + "cta is " + cta);
        // isUpload runs first, so the stored value is read and logged even when the isPassCta
        // check fails.
        if (isUpload(context) && cta) {
            startUpload(context);
        } else {
            McLogUtil.w(TAG, "is not upload");
        }
    }

    private static void startUpload(final Context context) {
        UpdateData update = new UpdateData();

        // 本地记录的version code;
        String localVersionCode = (String) BsSpHelper.getSpValue(context, VERSION_CODE_NAME, "", String.class);
        int localCode = 0;
        String localName = "";
        if (!TextUtils.isEmpty(localVersionCode)) {
            String[] codes = localVersionCode.split(SPLIT);
            localCode = Integer.parseInt(codes[0]);
            // Takes the name part of code;name, for example "1.2.0" from "120;1.2.0", which
            // becomes oldVersionName in the report.
            localName = codes[1];
        }

        String loginState = CommonAccountHelper.syncGetAccountEntity(context) != null ? "1" : "0";
        int versionCode = McApkInfoHelper.getVersionCode(context);
        String versionName = McApkInfoHelper.getVersionName(context);

        // Rechecks against the freshly read preference; an equal or higher stored code ends here
        // without a request.
        if (localCode >= versionCode) {
            McLogUtil.e(TAG + ": " + localName + ", " + versionName);
            return;
        }

        update.loginStatus = loginState;
        update.updateTime = System.currentTimeMillis();
        update.curVersionName = McApkInfoHelper.getVersionName(context);
        update.oldVersionName = localName;
        update.model = McDeviceInfoUtil.getModel();
        update.osVersion = McDeviceInfoUtil.getOsVersion();
        update.androidVersion = McDeviceInfoUtil.getOsVersionRelease();
        update.area = McDeviceInfoUtil.getRegionMark();
        update.deviceId = getOpenId();

        ApiDataRepository repository = new ApiDataRepository();
        repository.update(JsonUtil.toJson(update)).observe((LifecycleOwner) context, result -> {
            if (result.data != null && result.data.data) {
                // Storing the installed code and name, for example "130;1.3.0", marks this version
                // as reported so later start calls skip it. On a false or empty result nothing is
                // stored.
                BsSpHelper.setSpValue(context, VERSION_CODE_NAME,
                            versionCode + SPLIT + versionName);
            } else {
                McLogUtil.e("update is false");
            }
        });
    }
}
