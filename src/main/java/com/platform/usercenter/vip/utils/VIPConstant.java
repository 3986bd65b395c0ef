/*
 * Holds string keys, event names and action names shared by the VIP centre, plus static helpers
 * that choose between a fixed value and a value passed through
 * McCommonXor8Provider.getNormalStrByDecryptXOR8. The choice depends on which app is running or
 * which package is installed. Most helpers recompute their answer on each call from McBaseApp's
 * context or McApkInfoHelper, so results follow the current install state. Three fields are
 * instead filled once at class initialization, so the application context must be reachable before
 * VIPConstant is first touched. One mutable static, the last close time, is kept for callers
 * through a setter and a getter.
 */
package com.platform.usercenter.vip.utils;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;

/**
 * @Description:VIP中心常量
 */
@Keep
public class VIPConstant {
    /**
     * Both are compile-time longs; QUICK_START_TIME is 1000 * 60 = 60000.
     */
    public static final long DEFAULT_TIME = 800;
    public static final long QUICK_START_TIME = 1000 * 60;

    /**
     * Process-wide value that starts at 0 and changes only through setLastCloseTime. It is held in
     * memory only, so it resets whenever the process restarts.
     */
    private static long sLastCloseTime = 0;

    /**
     * Decodes ACTION_CREDITS_SIGN_XOR8 through the provider on every call. The constant is
     * declared further down, which works because it is a compile-time constant.
     */
    public static String getCreditsSign() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(ACTION_CREDITS_SIGN_XOR8);
    }

    //跳转来源判断的key
    public static final String ACTION_FROM_PUSH = "com.usercenter.action.activity.FROM_PUSH";

    public static final String EXTRA_BROADCAST_ACTION_USERENTITY_KEY = "extra_broadcast_action_userentity_key";

    //积分签约界面
    public static final String ACTIVITY_CREDITS_SING = "com.usercenter.action.activity.credits.sign";

    public static final String DESKTOP_ICON_REGION_LIST = "DESKTOP_ICON_REGION_LIST";

    private static final String ACTION_CREDITS_SIGN_XOR8 = "gxxg&}{mkmf|mz&af|mf|&ik|agf&kzmla|{&{aof";

    private static final String ACTION_FAMILY_SHARE_XOR8 = "kge&kgdgzg{&kdg}l&ik|agf&NIEADQW[@IZM";
    private static final String ACTION_FAMILY_SHARE_HEYTAP = "com.heytap.cloud.action.FAMILY_SHARE";
    public static final String ACTION_HEYTAP_ACCOUNT_LOGIN = "com.usercenter.action.receiver.account_login";
    public static final String ACTION_HEYTAP_ACCOUNT_LOGOUT = "com.heytap.usercenter.account_logout";
    public static final String VIP_ACCOUNT_TOKEN_INVALID_EVENT = "vip_account_token_invalid_event";

    private static final String ACTION_ACCOUNT_LOGIN_XOR8 = "kge&gxxg&}{mzkmf|mz&ikkg}f|Wdgoaf";
    private static final String ACTION_ACCOUNT_LOGOUT_XOR8 = "kge&gxxg&}{mzkmf|mz&ikkg}f|Wdgog}|";

    private static final String PKGNAME_OCLOUD_XOR8 = "kge&kgdgzg{&kdg}l";
    private static final String PKGNAME_OCLOUD_HEYTAP = "com.heytap.cloud";
    private static final String PUSH_SERVICE_MANIFEST_ACTION_XOR8 = "kge&gxxg&}{mkmf|mz&ik|agfWx}{`&{mz~akm";

    public static final String KEY_PUSH_CATEGORY_LIST = "key_push_category_list";
    public static final String MINE_PUSHCATEGORY_LIST_FRAGMENT = "mine_pushcategory_list_fragment";
    public static final String VIP_MAIN_ONCONFIGURATIONCHANGED_EVENT = "vip_main_onconfigurationchanged_event";

    public static final String VIP_ACCOUNT_LOGIN_EVENT = "usercenter_account_login_event";
    public static final String VIP_ACCOUNT_LOGOUT_EVENT = "usercenter_account_logout_event";
    public static final String VIP_ACCOUNT_USERINFO_CHANGED_EVENT = "usercenter_account_userinfo_changed_event";
    public static final String VIP_DEVICE_USAGE_TOADY_EVENT = "vip_device_usage_toady_event";//刷新设备使用情况

    private static final String HTTP_VIP_DOMAIN_XOR8 = "`||x{2''~ax&`mq|ix&kge";
    public static final String VIP_APPKEY = "YOUR_VIP_APPKEY";
    public static final String VIP_APPSERCET = "YOUR_VIP_APPSECRET";
    public static final String EXTRA_TARGET_INTENT = "targetIntent";

    public final static String VIP_MAIN_PID = "vip_main_activity";//vip中心主页面
    public final static String VIP_MAIN_MINE_FRAGMENT = "vip_main_mine_fragment";//vip中心我的页面
    public final static String VIP_DYNAMIC_POP_DIALOG = "heytap_popup";// 动态流程弹窗类pid

    public final static String VIP_WEB_FRAGMENT = "vip_web_fragment";//vip中心H5页面

    public static final String KEY_LANTERN_RED_DOT_TIME = "key_lantern_red_dot_time";//灯笼Vip红点显示的登录时间

    public static final String HT_FINDPHONE_PKGNAME = "com.coloros.findmyphone"; //findmyphone包名
    @Deprecated
    public static final String KEY_HOME_TAB_CONTROL = "key_home_tab_control";
    @Deprecated
    public static final String KEY_CREDIT_POINTS_TAB_CONTROL = "key_credit_points_tab_control"; //积分商城的tab变量控制
    @Deprecated
    public static final String KEY_HEYTAP_VIP_TAB_CONTROL = "key_heytap_vip_tab_control";
    public static final String KEY_SELECT_CITY = "key_select_city_info";//当前选择的 城市
    public static final String KEY_SPLASH_REFRESH_STAT = "KEY_SPLASH_REFRESH_STAT";//开屏页面刷新标记
    public static final String KEY_LAST_SELECTED_TAB_ID = "KEY_LAST_SELECTED_TAB_ID";//上次选中的id
    public static final String KEY_DYNAMIC_UI_CONFIG = "KEY_DYNAMIC_UI_CONFIG";//动态ui
    public static final String KEY_DYNAMIC_UI_VERSION = "KEY_DYNAMIC_UI_VERSION";//动态ui version code
    public static final String JUMP_WARRANTY_CARD = "jump_warranty_card";//全屏刷新时，是否从电子质保卡跳转
    public static final String KEY_DEVICE_CTA = "key_device_cta";

    public static final String SPLASH_FULL = "FULL";
    public static final String SPLASH_HALF = "HALF";

    /**
     * Evaluated once during class initialization, in declaration order: the package name first,
     * then the login and logout actions. getContext() must already return a usable context here,
     * or initializing VIPConstant throws. The two action fields keep whatever isGreen() reported
     * at that moment.
     */
    public static final String USERCENTRT_PKG_NAGE = McBaseApp.getContext().getPackageName();
    public static final String BROADCAST_USERCENTER_ACCOUNT_LOGIN = getAccountLogin();
    public static final String BROADCAST_USERCENTER_ACCOUNT_LOGOUT = getAccountLogout();

    /**
     * For the app whose package equals McCommonXor8Provider.getUCPackageName(), returns the
     * provider-decoded value of an inline string. For any other package, returns
     * ACTION_HEYTAP_ACCOUNT_LOGIN unchanged.
     */
    public static String getAccountLogin() {
        if (VIPConstant.isGreen()) {
            return McCommonXor8Provider.getNormalStrByDecryptXOR8("gxxg&af|mf|&ik|agf&}{mzkmf|mz&IKKG]F\\WDGOAF");
        }
        return ACTION_HEYTAP_ACCOUNT_LOGIN;
    }

    public static String getComponentSafe() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("gxxg&xmzea{{agf&GXXGWKGEXGFMF\\W[INM");
    }

    /**
     * Same selection as getAccountLogin, except that the decoded branch uses
     * ACTION_ACCOUNT_LOGOUT_XOR8 and the fallback is ACTION_HEYTAP_ACCOUNT_LOGOUT.
     */
    public static String getAccountLogout() {
        if (VIPConstant.isGreen()) {
            return McCommonXor8Provider.getNormalStrByDecryptXOR8(ACTION_ACCOUNT_LOGOUT_XOR8);
        }
        return ACTION_HEYTAP_ACCOUNT_LOGOUT;
    }

    /**
     * Checks on each call whether PKGNAME_OCLOUD_HEYTAP is installed. If it is, that literal name
     * is returned; otherwise the provider-decoded PKGNAME_OCLOUD_XOR8 is returned without checking
     * that it is installed.
     */
    public static String getCloudPackage() {
        boolean isOcloudHeyTap = McApkInfoHelper.hasAPK(McBaseApp.getContext(), PKGNAME_OCLOUD_HEYTAP);
        if (isOcloudHeyTap) {
            return PKGNAME_OCLOUD_HEYTAP;
        }
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(PKGNAME_OCLOUD_XOR8);

    }

    /**
     * Uses the same install check as getCloudPackage, so for an unchanged install state the action
     * returned matches the package getCloudPackage picks.
     */
    public static String getFamilyShare() {
        boolean isOcloudHeyTap = McApkInfoHelper.hasAPK(McBaseApp.getContext(), PKGNAME_OCLOUD_HEYTAP);
        if (isOcloudHeyTap) {
            return ACTION_FAMILY_SHARE_HEYTAP;
        }
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(ACTION_FAMILY_SHARE_XOR8);

    }

    /**
     * Plain string concatenation: the path begins with '/', and nothing is inserted or trimmed
     * between it and the value from getHttpVipDomainXor8.
     */
    public static String getBootNewPhoneUrl() {
        return getHttpVipDomainXor8() + "/activitiesPages/newModelGift.html?from=setupWizard&source=firstpush&isTranslucentBar=false&isGradualToolbar=false";
    }

    public static String getHttpVipDomainXor8() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(HTTP_VIP_DOMAIN_XOR8);
    }

    /**
     * 判断是不是绿色应用
     */
    public static boolean isGreen() {
        // True only when the running app's own package name equals the provider's UC package name;
        // VipInstantHelper.isGreen performs the same comparison.
        return McCommonXor8Provider.getUCPackageName().equals(McBaseApp.getContext().getPackageName());
    }


    public static String getServiceActionPush() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(PUSH_SERVICE_MANIFEST_ACTION_XOR8);
    }

    /**
     * 获取可用的包名
     *
     * @param orPackage    大品牌包名
     * @param opPackage    子品牌包名
     * @return 已安装时返回opPackage，否则返回orPackage
     */
    public static String getExsitePackage(String orPackage, String opPackage) {
        // Returns opPackage when McApkInfoHelper reports it present, otherwise orPackage, with no
        // check that orPackage itself is installed. If both are installed the result is opPackage;
        // if only orPackage is installed the result is orPackage.
        String checkPackage = null;
        if (McApkInfoHelper.isExistPackage(McBaseApp.getContext(), opPackage)) {
            checkPackage = opPackage;
        } else {
            checkPackage = orPackage;
        }
        return checkPackage;
    }


    public static void setLastCloseTime(long lastCloseTime) {
        sLastCloseTime = lastCloseTime;
    }

    public static long getLastCloseTime() {
        return sLastCloseTime;
    }

}
