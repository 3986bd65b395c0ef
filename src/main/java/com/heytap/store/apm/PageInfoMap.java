/*
 * Translates page class simple names, mostly activity names, into Chinese display names, using a
 * shared static table seeded when the class loads. Callers can add or overwrite entries at any
 * time through the two add methods. getPageCnName reads the same map, so those additions affect
 * every later lookup. A name that already contains a Han character is treated as a display name
 * and passed through untouched.
 */
package com.heytap.store.apm;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PageInfoMap {

    /**
     * Public and mutable, so any code can change it directly; a later put with the same key
     * replaces the earlier display name.
     */
    public static Map<String, String> pageMap = new HashMap<>();
    /**
     * Matches any single character of the Han script; it is compiled once and reused by every
     * hasChinese call.
     */
    private static final Pattern CHINESE_PATTERN = Pattern.compile("\\p{Script=Han}");
    static {
        pageMap.put("VipMainActivity", "我的oppo首页");
        pageMap.put("DebugActivity", "调试页面-DebugActivity");
        pageMap.put("InfoActivity", "调试页面-手机信息");
        pageMap.put("EnvSwitchActivity", "调试页面-环境切换");
        pageMap.put("SwitchActivity", "调试页面-调试开关");
        pageMap.put("ProguardActivity", "调试页面-ProguardActivity");
        pageMap.put("UniversalActivity", "调试页面-app信息");
        pageMap.put("CaptureActivity", "调试页面-扫码页面");
        pageMap.put("MineServicesControlActivity", "功能开关页");
        pageMap.put("VipSettingsActivity", "会员设置页");
        pageMap.put("VipVersionLicenseActivity", "开源代码许可页");
        pageMap.put("VipIcpActivity", "应用备案编号页");
        pageMap.put("OPushDispatcherActivity", "推送中转页");
        pageMap.put("MinePushCategoryListActivity", "推送开关");
        pageMap.put("VipDeviceActivity", "设备管理页");
        pageMap.put("CaptureTransparentActivity", "扫一扫中转页");
        pageMap.put("VipBootRegActivity", "增强服务页面");
        pageMap.put("MessageCenterActivity", "消息中心页");
        pageMap.put("ServiceNumberMsgListActivity", "消息服务号列表页");
        pageMap.put("UcVipWebCompatActivity", "会员web容器页");
        pageMap.put("CtacommonViewActivity", "cta空白弹窗页");
        pageMap.put("FeedbackActivity", "帮助与反馈页");
        pageMap.put("CreditSignMainActivity", "积分sdk签到页");
        pageMap.put("SignRuleActivity", "积分签到规则页");
        pageMap.put("TranslucentWebActivity", "积分透明web容器");
        pageMap.put("LoadingConfigUrlActivity", "积分加载配置中转页");
        pageMap.put("CreditsInstructionsActivity", "积分说明");
        pageMap.put("CreditMarketNewActivity", "积分商城web容器");
        pageMap.put("CreditDeepLinkActivity", "积分dp中转页");
        pageMap.put("UCCaptchaVerifyActivity", "滑动验证码");
        pageMap.put("UCCaptchaDialogActivity3", "滑动验证码3");
        pageMap.put("DeepLinkActivity", "我的OPPO-Dp跳转中转页");
        pageMap.put("UpgradeActivity", "app升级页");
        pageMap.put("UcCaptureActivity", "扫码页面");
        pageMap.put("ImageGalleryActivity", "商城图片选择页");
        pageMap.put("CaptureFragmentActivity", "商城扫码页面");
        pageMap.put("OStoreSdkHomeActivity", "商城SDK首页");
        pageMap.put("HomeEventsActivity", "原生活动页");
        pageMap.put("ProductDetailActivity", "商品详情");
        pageMap.put("ProductVideoPlayActivity", "商品橱窗播放器");
        pageMap.put("ProductLiteActivity", "微商品详情");
        pageMap.put("SelectDialogDummyActivity", "商品详情-品相弹窗");
        pageMap.put("PleaseStayActivity", "挽留弹窗页");
        pageMap.put("AuthActivity", "腾讯授权页面");
        pageMap.put("ProductcommentImageGalleryActivity", "商品评价查看大图");
        pageMap.put("PaySuccessActivity", "支付成功");
        pageMap.put("PaymentActivity", "收银台");
        pageMap.put("WXPayEntryActivity", "微信支付回调页面");
        pageMap.put("FinShellApiActivity", "欢太分期支付页面");
        pageMap.put("WXPayWebViewActivity", "微信支付中转页");
        pageMap.put("WebBrowserActivity", "商城weview");
    }

    /**
     * Overwrites any existing mapping for engName; HashMap accepts a null key or value here.
     */
    public static void addPageCnName(String engName, String cnName) {
        pageMap.put(engName, cnName);
    }

    /**
     * Values from maps win over existing ones for shared keys; a null maps argument throws
     * NullPointerException, since nothing guards this call.
     */
    public static void addPageCnNames(Map<String, String> maps) {
        pageMap.putAll(maps);
    }

    public static String getPageCnName(String engName) {
        try {
            // Null or empty input returns "" without consulting the map.
            if (TextUtils.isEmpty(engName)) {
                return "";
            }
            // A name such as "收银台" already contains a Han character, so it is returned as is
            // instead of being looked up.
            if(hasChinese(engName)) {
                return engName;
            }
            String cnName = pageMap.get(engName);
            // A missing key and an empty mapped value both come back as "", e.g. "PaymentActivity"
            // gives its mapped name while an unregistered name gives "".
            return !TextUtils.isEmpty(cnName) ? cnName : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean hasChinese(String text) {
        if (text == null) return false;
        // find() succeeds on one Han character anywhere in the string, so mixed text like "Pay收银"
        // counts as Chinese.
        return CHINESE_PATTERN.matcher(text).find();
    }
}
