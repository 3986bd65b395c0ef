/*
 * Static helpers that record in the McSpHelper store which privacy dialogs have already been
 * handled. One shared key holds the last accepted version of the standard dialog, and a boolean
 * key holds the default-dialog flag. Custom dialogs each use a key chosen by the caller, and any
 * non-empty value under that key marks the dialog as seen.
 */
package com.platform.usercenter.vip.ui.home.manage;

import android.text.TextUtils;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.util.McSpHelper;

public class ChangePrivacyManage {
     private static final String SHOW_PRIVACY_DIALOG_VERSION = "show_privacy_dialog_version";
     private static final String IS_SHOW_DEFAULT_PRIVACY_DIALOG = "is_show_default_privacy_dialog";

    /**
     * 判断是否弹出弹窗
     * @param dialogId 弹窗标识
     * @return true 不弹弹窗，  false 弹弹窗
     */
    public static boolean getIsShowCustomDialogVersion(String dialogId) {
        return !TextUtils.isEmpty(McSpHelper.getStore(McBaseApp.getContext()).getString(dialogId, ""));
    }

    /**
     * True only when the stored version equals the given one; the observer writes this key for
     * dialogs of type 1.
     */
    public static boolean getIsShowDialogVersion(String version) {
        return TextUtils.equals(McSpHelper.getStore(McBaseApp.getContext()).getString(SHOW_PRIVACY_DIALOG_VERSION, ""), version);
    }

    /**
     * 读取默认隐私弹窗标记
     */
    public static boolean getIsShowDefaultPrivacyDialog() {
        return McSpHelper.getStore(McBaseApp.getContext()).getBoolean(IS_SHOW_DEFAULT_PRIVACY_DIALOG, false);
    }

    /**
     * The caller chooses the key, so two different dialogs that use the same key overwrite each
     * other's record.
     */
    public static void setShowCustomDialogVersion(String dialogId,String version) {
        McSpHelper.getStore(McBaseApp.getContext()).putString(dialogId,version);
    }

    /**
     * 存储默认隐私弹窗标记
     */
    public static void setShowDefaultPrivacyDialog(boolean value) {
        McSpHelper.getStore(McBaseApp.getContext()).putBoolean(IS_SHOW_DEFAULT_PRIVACY_DIALOG,value);
    }

    public static void setShowDialogVersion(String version) {
        McSpHelper.getStore(McBaseApp.getContext()).putString(SHOW_PRIVACY_DIALOG_VERSION, version);
    }
}
