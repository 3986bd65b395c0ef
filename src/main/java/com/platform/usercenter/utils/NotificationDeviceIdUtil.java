/*
 * Keeps one device ID in memory fields, a preference store and a file on external storage.
 * getDeviceId checks memory, then the store, then the file, then the current account. It writes a
 * found value to the store and caches it in memory. saveDeviceId writes all three places.
 * getDeviceIdByUrlEncode reuses the cached encoded form or builds it through getDeviceId.
 */
package com.platform.usercenter.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.tools.io.FileUtils;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.util.McSpHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NotificationDeviceIdUtil {

    /**
     * Built once at class load and shared by the read in getDeviceId and the write in
     * saveDeviceId2SDCard.
     */
    private static String DEVICE_ID_CONFIG_FILE_PATH = Environment.getExternalStorageDirectory() + "/ColorOS/.UserCenter/.backup/.DeviceId";

    /**
     * Never used as the key directly: every read and write uses String.valueOf of its hashCode, so
     * all callers must apply the same conversion.
     */
    private static String SP_KEY_DEVICEID = "sp_key_deviceid";

    /**
     * An empty value means nothing is cached; only syncMemoryDeviceId fills it, and it ignores
     * empty IDs.
     */
    private static String sDeviceId = "";

    private static String sDeviceIdByUrlEncode = "";

    /**
     * 获取uc设备id
     *
     * @return String
     */
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }

        String deviceId = "";
        try {
            // Any exception in this block is logged, and the method goes on with whatever deviceId
            // held at that moment.
            deviceId = McSpHelper.getStore(BaseApp.mContext).getString(String.valueOf(SP_KEY_DEVICEID.hashCode()), "");
            if (TextUtils.isEmpty(deviceId)) {
                File idFile = new File(DEVICE_ID_CONFIG_FILE_PATH);
                if (idFile.exists()) {
                    deviceId = FileUtils.readStringFromFile(DEVICE_ID_CONFIG_FILE_PATH);
                }
            }

            if (TextUtils.isEmpty(deviceId)) {
                PublicAccountEntity entity = CommonAccountHelper.syncGetAccountEntity(BaseApp.mContext);
                if (entity != null && entity.deviceId != null) {
                    deviceId = entity.deviceId;
                }
            }

            // The store keeps the value before trimming; the file is not written on this path.
            if (!TextUtils.isEmpty(deviceId)) {
                McSpHelper.getStore(BaseApp.mContext).putString(String.valueOf(SP_KEY_DEVICEID.hashCode()), deviceId);
            }

            // Trimming and newline removal happen after storing. For example, " ab\ncd " is stored
            // as it is but returned as "abcd".
            deviceId = deviceId.trim().replace("\n", "");
        } catch (Exception e) {
            UCLogUtil.e(e);
            UCLogUtil.e("getDeviceId device id failed = " + e.getMessage());
        }
        UCLogUtil.i("getDeviceId device id = " + deviceId);
        // Only a non-empty result is cached, so an empty ID sends the next call through the whole
        // lookup again.
        syncMemoryDeviceId(deviceId);
        return deviceId;
    }

    /**
     * 获取URLEncoder后的设备ID
     *
     * @return String
     */
    public static String getDeviceIdByUrlEncode() {
        if (!TextUtils.isEmpty(sDeviceIdByUrlEncode)) {
            return sDeviceIdByUrlEncode;
        }
        final String deviceId = getDeviceId();
        // Returns null, not an empty string, when no ID can be found.
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        if (TextUtils.isEmpty(sDeviceIdByUrlEncode)) {
            try {
                sDeviceIdByUrlEncode = URLEncoder.encode(deviceId, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                UCLogUtil.e("URLEncoder.encode device id failed = " + e.getMessage());
            }
        }
        return sDeviceIdByUrlEncode;
    }

    /**
     * Null or empty IDs are ignored. Otherwise memory is updated first, then the store under the
     * hashed key, then the file.
     */
    public static void saveDeviceId(Context ctx, String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        syncMemoryDeviceId(deviceId);

        McSpHelper.getStore(ctx).putString(String.valueOf(SP_KEY_DEVICEID.hashCode()), deviceId);

        saveDeviceId2SDCard(deviceId);
    }

    private static void saveDeviceId2SDCard(String deviceId) {
        try {
            if (FileUtils.makeSureFileExist(DEVICE_ID_CONFIG_FILE_PATH)) {
                File deviceIdFile = new File(DEVICE_ID_CONFIG_FILE_PATH);
                FileUtils.saveToFile(deviceIdFile, new ByteArrayInputStream(deviceId.getBytes()));
            }
        } catch (Exception e) {
            UCLogUtil.e(e);
            UCLogUtil.e("DeviceIdUtil saveDeviceId2SDCard exception:" + e.getMessage());
        }
    }

    /**
     * Synchronized so concurrent callers don't interleave the two assignments. If encoding fails,
     * the earlier encoded value is kept.
     */
    private static synchronized void syncMemoryDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        NotificationDeviceIdUtil.sDeviceId = deviceId;
        try {
            sDeviceIdByUrlEncode = URLEncoder.encode(deviceId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            UCLogUtil.e("URLEncoder.encode device id failed = " + e.getMessage());
        }
    }
}
