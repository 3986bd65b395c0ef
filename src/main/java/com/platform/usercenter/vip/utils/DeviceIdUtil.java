/*
 * Keeps a device id in three stores: static memory fields, a shared-preferences entry and a backup
 * file on external storage. Reads try memory, then preferences, then the file, and copy any value
 * found back into preferences and memory; saveDeviceId writes to all three. A URL-encoded copy is
 * cached alongside the raw id, and syncMemoryDeviceId updates both together. isRtl is a separate
 * layout-direction check on the default locale.
 */
package com.platform.usercenter.vip.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.io.FileUtils;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class DeviceIdUtil {
    private static String sDeviceId = "";
    private static String sDeviceIdByUrlEncode = "";

    private static String DEVICE_ID_CONFIG_FILE_PATH = Environment.getExternalStorageDirectory()
            + "/ColorOS/.UserCenter/.backup/.DeviceId";

    private static String SP_KEY_DEVICEID = "sp_key_deviceid";

    /**
     * 获取device id，依次从内存、SP、SD卡备份文件中读取
     *
     * @return device id
     */
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        String result = "";
        try {

            // The preference key is the decimal string of the constant's hashCode, not the
            // constant itself, and reads and writes both use this form so they match.
            result = (String) BsSpHelper.getSpValue(McBaseApp.getContext(), String.valueOf(SP_KEY_DEVICEID.hashCode()), "", String.class);
            // The backup file is read only when preferences give nothing.
            if (TextUtils.isEmpty(result) && new File(DEVICE_ID_CONFIG_FILE_PATH).exists()) {
                result = FileUtils.readStringFromFile(DEVICE_ID_CONFIG_FILE_PATH);
            }

            if (!TextUtils.isEmpty(result)) {
                BsSpHelper.setSpValue(McBaseApp.getContext(), String.valueOf(SP_KEY_DEVICEID.hashCode()), result);
            }
            // Trimming runs after the write-back, so preferences keep the raw text while memory
            // and the return value get the value without whitespace and newlines.
            result = result.trim().replace("\n", "");
        } catch (Exception e) {
            // On any failure, result keeps the last value assigned, which may be empty.
            McLogUtil.e("getDeviceId device id failed = ", e);
        }
        McLogUtil.i("getDeviceId device id = " + result);
        // An empty result is not cached, so each later call tries storage again.
        syncMemoryDeviceId(result);
        return result;
    }


    /**
     * 将device id进行url编码 注意进行了编码。
     *
     * @return {@link DeviceIdUtil#getDeviceId()} 进行url编码的结果
     */
    public static String getDeviceIdByUrlEncode() {
        if (!TextUtils.isEmpty(sDeviceIdByUrlEncode)) {
            return sDeviceIdByUrlEncode;
        }

        String deviceId = getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            // Returns null, not an empty string, when no id can be found.
            return null;
        }
        // getDeviceId has normally filled this through syncMemoryDeviceId already, so encoding
        // here only happens if that encoding failed.
        if (TextUtils.isEmpty(sDeviceIdByUrlEncode)) {
            try {
                sDeviceIdByUrlEncode = URLEncoder.encode(deviceId, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                McLogUtil.e("URLEncoder.encode device id failed = " + e.getMessage());
            }
        }
        return sDeviceIdByUrlEncode;
    }

    public static boolean isRtl() {
        Locale locale = Locale.getDefault();
        int directionality = TextUtils.getLayoutDirectionFromLocale(locale);
        return directionality == View.LAYOUT_DIRECTION_RTL;
    }

    public static void saveDeviceId(Context context, String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        McLogUtil.i("DeviceIdUtil saveDeviceId:" + deviceId);
        syncMemoryDeviceId(deviceId);
        // Memory is updated first so readers see the id at once, then preferences, then the backup
        // file.
        BsSpHelper.setSpValue(context, String.valueOf(SP_KEY_DEVICEID.hashCode()), deviceId);
        saveDeviceId2SDCard(deviceId);
    }

    private static void saveDeviceId2SDCard(String deviceId) {
        try {
            // A failure to write the file is logged and swallowed, so the id still counts as saved
            // in memory and preferences.
            if (FileUtils.makeSureFileExist(DEVICE_ID_CONFIG_FILE_PATH)) {
                FileUtils.saveToFile(new File(DEVICE_ID_CONFIG_FILE_PATH),
                        new java.io.ByteArrayInputStream(deviceId.getBytes()));
            }

        } catch (Exception e) {
            McLogUtil.e("DeviceIdUtil saveDeviceId2SDCard exception:", e);
        }
    }

    /**
     * 更新内存中缓存的信息 保持数据的一致性
     *
     * @param deviceId
     */
    private static synchronized void syncMemoryDeviceId(String deviceId) {
        // An empty id never overwrites a cached value.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        sDeviceId = deviceId;
        try {
            sDeviceIdByUrlEncode = URLEncoder.encode(sDeviceId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            McLogUtil.e("URLEncoder.encode device id failed = " + e.getMessage());
        }
    }
}
