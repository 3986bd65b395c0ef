/*
 * Holds the embedded store's runtime switches in one eagerly created instance, shared through
 * getInstance. The in-memory switches start at their defaults in each process. The per-permission
 * tip state and the recommendation switch are written to preferences through SPUtils instead.
 */
package com.heytap.store.base.core.util.app;

import com.heytap.store.platform.tools.SPUtils;

import java.util.ArrayList;
import java.util.List;

/** Switches of the embedded store, set from the SDK config and the store's global config. */
public class AppConfig {

    /**
     * Prefix of the per-permission keys, e.g. "permission_tips_shown_android.permission.CAMERA".
     */
    private static final String SP_PERMISSION_TIPS_SHOWN = "permission_tips_shown_";
    private static final String SP_RECOMMEND_SWITCH = "key_recommend_switch";

    private static final AppConfig INSTANCE = new AppConfig();

    /** The store runs as an SDK inside the host app (this app). */
    private boolean sdkEnv = true;
    private boolean needPermissionTips = false;
    private boolean darkModeEnable = true;
    private boolean webBrowseMode = false;
    private List<String> refreshTextList = new ArrayList<>();
    /**
     * A public field read and written directly, with no accessor.
     */
    public boolean sensors_on = true;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public boolean getSdkEnv() {
        return sdkEnv;
    }

    public void setSdkEnv(boolean sdkEnv) {
        this.sdkEnv = sdkEnv;
    }

    public boolean isNeedPermissionTips() {
        return needPermissionTips;
    }

    public void setNeedPermissionTips(boolean needPermissionTips) {
        this.needPermissionTips = needPermissionTips;
    }

    /**
     * Same effect as setNeedPermissionTips.
     */
    public void setIsNeedPermissionTips(boolean needPermissionTips) {
        setNeedPermissionTips(needPermissionTips);
    }

    /** The explanation before asking [permission] shows when tips are on and it has not shown yet. */
    public boolean isNeedShowPermissionTips(String permission) {
        // Both conditions must hold: tips are on, and no flag is stored for this permission (a
        // missing key reads as false).
        return needPermissionTips && !SPUtils.getBoolean(SP_PERMISSION_TIPS_SHOWN + permission, false);
    }

    public void setPermissionTipsShow(String permission) {
        SPUtils.putBooleanOnBackground(SP_PERMISSION_TIPS_SHOWN + permission, true);
    }

    public boolean isDarkModeEnable() {
        return darkModeEnable;
    }

    public void setDarkModeEnable(boolean darkModeEnable) {
        this.darkModeEnable = darkModeEnable;
    }

    public boolean getWebBrowseMode() {
        return webBrowseMode;
    }

    public void setWebBrowseMode(boolean webBrowseMode) {
        this.webBrowseMode = webBrowseMode;
    }

    public List<String> getRefreshTextList() {
        return refreshTextList;
    }

    public void setRefreshTextList(List<String> refreshTextList) {
        // A null list is replaced with an empty one, so getRefreshTextList never returns null. The
        // getter hands out the stored list itself, not a copy.
        this.refreshTextList = refreshTextList != null ? refreshTextList : new ArrayList<>();
    }

    public void setIsOpenRecommendSwitch(boolean open) {
        // Written to preferences only; nothing in this class reads it back.
        SPUtils.putBooleanOnBackground(SP_RECOMMEND_SWITCH, open);
    }
}
