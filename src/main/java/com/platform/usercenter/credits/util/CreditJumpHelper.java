/*
 * Opens the credits market, sign-in and instructions screens by one of three routes: an action
 * intent aimed at the user center package, a view intent built from a deeplink, or activities
 * bundled in this SDK. The public start methods try the deeplink or host route first. They fall
 * back to the in-SDK activity when the action cannot be resolved or the launch throws, and
 * EXTRA_IS_FORCE_SDK in the extras skips the host route. Page URLs come from the CreditSpHelper
 * config cache when present, else from CreditUrlProvider's market host. The launchers add
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package com.platform.usercenter.credits.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.heytap.webpro.utils.WebProUrlWrapper;
import com.platform.usercenter.credits.ServiceManager;
import com.platform.usercenter.credits.UcCreditDispatcherManager;
import com.platform.usercenter.credits.data.CreditUrlProvider;
import com.platform.usercenter.credits.sdk.CreditConstant;
import com.platform.usercenter.credits.sdk.CreditNetWrapper;
import com.platform.usercenter.credits.ui.CreditMarketNewActivity;
import com.platform.usercenter.credits.ui.CreditSignMainActivity;
import com.platform.usercenter.credits.ui.LoadingConfigUrlActivity;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.support.util.FlexibleActivityUtil;
import com.platform.usercenter.util.WhiteListManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CreditJumpHelper {

    /* HTTP 链接中携带 deeplink 的参数名 */
    private static String HTTP_DEEPLINK = "deeplink";

    public static void deeplinkUserCentMarker(Context context, Bundle exParam) {
        if (context == null || exParam == null) {
            McLogUtil.e("UcCreditSdk", "deeplinkUserCentMarker context == null || exParam == null");
            return;
        }

        //强制第三方模式直接跳转e卡兑换Activity
        if (exParam.getBoolean("EXTRA_IS_FORCE_SDK", false)) {
            startCreditMarketActivity(context, exParam);
            return;
        }

        String url = exParam.getString("url");
        if (TextUtils.isEmpty(url)) {
            McLogUtil.e("UcCreditSdk", "deeplinkUserCentMarker TextUtils.isEmpty(url)");
            return;
        }

        try {
            String deeplinkUrl = "uc://platform.usercenter.com/creditMarket?url=" + URLEncoder.encode(url, "UTF-8");

            // If no activity handles the deeplink, the normal market launch runs with the same
            // extras.
            if (!startDeeplink(context, deeplinkUrl, exParam)) {
                startCreditMarketActivity(context, exParam);
            }
        } catch (UnsupportedEncodingException e) {
            McLogUtil.e("UcCreditSdk", e);
        }
    }

    public static String getCreditsAutoLogin(Context context,String currentUrl) {
        // A non-empty cached config URL wins outright, and currentUrl is ignored.
        String url = CreditSpHelper.getConfigCacheUrl(context, "creditMarketAutoLoginUrl");
        if (!TextUtils.isEmpty(url)) {
            McLogUtil.d("UcCreditSdk", "h5 fixed getCreditsAutoLogin:" + url);
            return url;
        }

        StringBuffer sb = new StringBuffer(CreditUrlProvider.getCreditsMarketHost());
        sb.append("/api/v2/autoLogin?");
        try {
            String encodedUrl = URLEncoder.encode(currentUrl, "UTF-8");
            sb.append("currentUrl=").append(encodedUrl);
            McLogUtil.d("UcCreditSdk", sb.toString());
        } catch (UnsupportedEncodingException e) {
            McLogUtil.e("UcCreditSdk", e);
        }

        return sb.toString();
    }

    public static String getCreditsMarketIndex(Context context) {
        String url = CreditSpHelper.getConfigCacheUrl(context, "creditMarketIndexUrl");
        if (!TextUtils.isEmpty(url)) {
            McLogUtil.d("UcCreditSdk", "h5 fixed getCreditsMarketHost:" + url);
            return url;
        }
        // The index and tab lookups share the same fallback, the bare market host, when their
        // cache key holds no value.
        return CreditUrlProvider.getCreditsMarketHost();
    }

    public static String getCreditsMarketTab(Context context) {
        String url = CreditSpHelper.getConfigCacheUrl(context, "creditMarketTabUrl");
        if (!TextUtils.isEmpty(url)) {
            McLogUtil.d("UcCreditSdk", "h5 fixed getCreditsMarketHost tab:" + url);
            return url;
        }
        return CreditUrlProvider.getCreditsMarketHost();
    }


    public static String getInstructionsUrl(Context context) {
        String url = CreditSpHelper.getConfigCacheUrl(context, "creditInstructionsUrl");
        if (!TextUtils.isEmpty(url)) {
            McLogUtil.d("UcCreditSdk", "h5 fixed getLoadUrl creditInstructions:" + url);
            return url;
        }
        // Without a cached value, the fixed instruction page path is appended to the market host.
        return CreditUrlProvider.getCreditsMarketHost() + String.format("/credit/instruction/index.html");
    }

    private static boolean handlerDeeplinkUrl(Context context, Bundle exParam) {
        if (exParam == null) {
            McLogUtil.w("UcCreditSdk", "handlerDeeplinkUrl exParam == null");
            return false;
        }
        String url = exParam.getString("url");
        if (context == null || TextUtils.isEmpty(url)) {
            McLogUtil.w("UcCreditSdk", "handlerDeeplinkUrl url == null");
            return false;
        }
        if (URLUtil.isNetworkUrl(url)) {
            Uri uri = Uri.parse(url);
            String deeplinkUrl = uri.getQueryParameter(HTTP_DEEPLINK);
            return startDeeplink(context, deeplinkUrl, exParam);
        } else {
            // Any other string is treated as a deeplink itself.
            return startDeeplink(context, url, exParam);
        }
    }

    private static boolean isConfigUrlCacheExpire(Context context) {
        long lastTime = CreditSpHelper.getLastConfigUrlTime(context);
        // A stored time in the future, such as after a clock change, counts as expired so the
        // config is fetched again.
        if (System.currentTimeMillis() < lastTime) {
            return true;
        }
        // Seven days in milliseconds is 604,800,000; a fetch older than that marks the cache
        // stale.
        return System.currentTimeMillis() - lastTime > (1000L * 60 * 60 * 24 * 7);
    }

    public static void loadingConfigUrl(Context context, String key, Bundle bundle) {
        String tempUrl = CreditSpHelper.getConfigCacheUrl(context, key);
        if (TextUtils.isEmpty(tempUrl)) {
            LoadingConfigUrlActivity.openActivity(context, key, bundle);
        } else {
            if (bundle == null) {
                bundle = new Bundle();
            }
            // The caller's bundle is changed in place: its "url" is replaced by the cached value
            // before the launch.
            bundle.putString("url", tempUrl);
            deeplinkUserCentMarker(context, bundle);

            // Expiry is checked only after the launch, so this launch always uses the cached URL,
            // stale or not; getServerConfig is requested only when the cache is past its age
            // limit.
            boolean cacheExpire = isConfigUrlCacheExpire(context);
            if (cacheExpire) {
                new CreditNetWrapper().getServerConfig();
            }
        }
    }



    /**
     * 用 SDK 模式打开
     *
     * @param exParam  url 配置在其中
     */
    public static boolean openMarketInSDK(Context context, Bundle exParam) {
        // Returns false when WhiteListManager rejects the url or when any step throws. exParam
        // extras are copied after the fixed ones, so its keys override them.
        try {
            Intent intent = new Intent();
            intent.putExtra("extra_key_is_market_first_load", true);
            intent.setClass(context, CreditMarketNewActivity.class);
            intent.putExtra("ACTIVITY_EXTRA_APP_CODE", CreditConstant.appCode);
            String url = "";

            if (exParam != null) {
                intent.putExtras(exParam);
                url = exParam.getString("url", "");
            }
            //d5 url check
            if (!WhiteListManager.isInWhiteLists(context, url)) {
                return false;
            }
            WebProUrlWrapper parse = WebProUrlWrapper.parse(url);
            String isFlexibleActivity = parse.getQueryParameter("isFlexibleActivity");
            // Flexible mode needs an Activity context and reads flexiblePosition as an int. A
            // missing or non-numeric value throws NumberFormatException, which the catch turns
            // into a false result.
            if (TextUtils.equals(isFlexibleActivity, "true") && context instanceof Activity) {
                int flexiblePosition = Integer.parseInt(parse.getQueryParameter("flexiblePosition"));
                boolean isDescendant = TextUtils.equals(parse.getQueryParameter("isDescendant"), "true");
                FlexibleActivityUtil.startActivity((Activity) context, intent, flexiblePosition, isDescendant);
            } else {
                // Outside flexible mode, a non-Activity context gets the new-task flag, which
                // startActivity from such a context requires.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            McLogUtil.e("UcCreditSdk", e);
        }
        return false;
    }

    /**
     * 查看利是使用说明
     *
     * @param context  这里的 context.startActivity 建议传递 Application 的 Context
     * @param exParam url 可提前单独放到参数 exParam 内
     * @return true 启动 userCent Activity 成功 false   启动 userCent Activity 失败
     */
    public static boolean startCreditInstructionsActivity(Context context, Bundle exParam) {
        boolean bForceSdk = false;
        if (exParam != null) {
            bForceSdk = exParam.getBoolean("EXTRA_IS_FORCE_SDK", false);
        }
        McLogUtil.i("UcCreditSdk", "------startCreditInstructionsActivity bForceSdk:" + bForceSdk);

        //强制第三方模式直接跳转e卡兑换Activity
        if (bForceSdk) {
            return startCreditInstructionsActivityInSdk(context, exParam);
        }
        // Host route: the action is chosen by CreditActionHelper, and the fallback to the in-SDK
        // page happens inside startCreditInstructionsActivityAccordAction.
        String action = CreditActionHelper.getCreditInstructionsAction(context);
        return startCreditInstructionsActivityAccordAction(context, action, exParam);
    }

    private static boolean startCreditInstructionsActivityAccordAction(Context context, String strAction, Bundle exParam) {
        //UserCenter宿主模式，建议使用该方式跳转至Usercenter相应的Activity
        McLogUtil.i("UcCreditSdk", "------startCreditInstructionsActivityAccordAction：" + strAction);
        // The action is launched only when an activity resolves it; otherwise, or if startActivity
        // throws, control falls through to the in-SDK instructions page.
        if (CreditsHelper.isIntentExisting(context, strAction)) {
            try {
                Intent intent = new Intent();
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.setAction(strAction);
                intent.setPackage(McApkInfoHelper.getUcPackage(context));
                intent.putExtra("APP_CODE", CreditConstant.appCode);
                intent.putExtra("KEY_FROM_PKG", CreditPkgUtil.getAppPkg(context));
                // Unlike the market and sign launches, this region comes from ServiceManager
                // rather than the dispatcher's host region.
                intent.putExtra("KEY_BUZ_REGION", ServiceManager.getInstance().getBuzRegion());
                if (exParam != null) {
                    // exParam is added last, so its keys override APP_CODE, KEY_FROM_PKG and
                    // KEY_BUZ_REGION set above.
                    intent.putExtras(exParam);
                }

                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                McLogUtil.e("UcCreditSdk", e);
            }
        }
        //UserCenter宿主模式下，跳转相应的Activity失败时，启动第三方模式相应的Activity
        return startCreditInstructionsActivityInSdk(context, exParam);
    }

    public static boolean startCreditInstructionsActivityInSdk(Context context, Bundle exParam) {
        if (exParam == null) {
            exParam = new Bundle();
        }
        // Overwrites any caller "url" with the instructions url. Returns what
        // openMarketInSDK reports.
        exParam.putString("url", getInstructionsUrl(context));
        return openMarketInSDK(context, exParam);
    }

    /**
     * 兑换e卡
     *
     * @return true 启动 userCent Activity 成功 false   启动 userCent Activity 失败
     */
    public static boolean startCreditMarketActivity(Context context, Bundle exParam) {
        String url = "";
        boolean bForceSdk = false;
        if (exParam != null) {
            // getString returns null when "url" is absent, so url may be null here; it is only
            // logged.
            url = exParam.getString("url");
            bForceSdk = exParam.getBoolean("EXTRA_IS_FORCE_SDK", false);
        }
        McLogUtil.i("UcCreditSdk", "------startCreditMarketActivity url：" + url + "  bForceSdk:" + bForceSdk);

        // A deeplink in the url, given directly or carried in a web link's deeplink parameter,
        // takes priority over both force mode and the host route.
        if (handlerDeeplinkUrl(context, exParam)) {
            return true;
        }

        if (bForceSdk) {
            return openMarketInSDK(context, exParam);
        }
        // With neither a deeplink nor force mode, the host app's market action is tried.
        return startCreditMarketActivityInApk(context, exParam);
    }


    private static boolean startCreditMarketActivityAccordAction(Context context, String strAction, Bundle exParam) {
        // When no activity resolves the action, or the launch throws, the in-SDK market opens
        // instead, subject to its white-list check.
        if (CreditsHelper.isIntentExisting(context, strAction)) {
            //UserCenter宿主模式，建议使用该方式跳转至Usercenter相应的Activity
            try {
                Intent intent = new Intent();
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.setAction(strAction);
                intent.setPackage(McApkInfoHelper.getUcPackage(context));
                intent.putExtra("APP_CODE", CreditConstant.appCode);
                intent.putExtra("KEY_FROM_PKG", CreditPkgUtil.getAppPkg(context));
                // The region comes from the dispatcher's host region, and the first-load flag is
                // set as in openMarketInSDK.
                intent.putExtra("KEY_BUZ_REGION", UcCreditDispatcherManager.getInstance().getHostRegion());
                intent.putExtra("extra_key_is_market_first_load", true);
                // exParam extras override the fixed extras above.
                if (exParam != null) {
                    intent.putExtras(exParam);
                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                McLogUtil.e("UcCreditSdk", e);
                //UserCenter宿主模式下，跳转相应的Activity失败时，启动第三方模式相应的Activity
                return openMarketInSDK(context, exParam);
            }
        } else {
            //UserCenter宿主模式下，跳转相应的Activity失败时，启动第三方模式相应的Activity
            return openMarketInSDK(context, exParam);
        }
    }

    /**
     * 启动利是签到
     *
     * @return true 启动 userCent Activity 成功 false   启动 userCent Activity 失败
     */
    public static boolean startCreditSignActivity(Context context, Bundle exParam) {

        //强制第三方模式直接跳转签到Activity
        boolean bForceSdk = false;
        if (exParam != null) {
            bForceSdk = exParam.getBoolean("EXTRA_IS_FORCE_SDK", false);
        }
        McLogUtil.i("UcCreditSdk", "------startCreditSignActivity bForceSdk:" + bForceSdk);

        // Force mode or a false Version.hasL() skips the host route, and the in-SDK sign page
        // receives none of exParam.
        if (bForceSdk || !Version.hasL()) {
            return startCreditSignActivityInSdk(context);
        }

        // The sign action comes from CreditActionHelper, and this route may still end on the
        // in-SDK page.
        return startCreditSignActivityAccordAction(context, CreditActionHelper.getApkSignAction(context), exParam);
    }

    public static boolean startCreditSignActivityAccordAction(Context context, String strAction, Bundle exParam) {
        McLogUtil.i("UcCreditSdk", "------ startCreditSignActivityAccordAction action:" + strAction);
        try {
            Intent intent = new Intent();
            if (!(context instanceof Activity)) {
                //非 Activity 的 context 调用 startActivity 需要 Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            //UserCenter宿主模式，建议使用该方式跳转至Usercenter相应的Activity
            if (CreditsHelper.isIntentExisting(context, strAction)) {
                // Resolved action: the intent targets the user center package and carries the app
                // code, source package and host region, with exParam applied on top.
                intent.setAction(strAction);
                intent.setPackage(McApkInfoHelper.getUcPackage(context));
                intent.putExtra("APP_CODE", CreditConstant.appCode);
                intent.putExtra("KEY_FROM_PKG", CreditPkgUtil.getAppPkg(context));
                intent.putExtra("KEY_BUZ_REGION", UcCreditDispatcherManager.getInstance().getHostRegion());

                if (exParam != null) {
                    intent.putExtras(exParam);
                }
            } else {
                //宿主中无相应的Activity时，启动第三方模式相应的Activity
                intent.setClass(context, CreditSignMainActivity.class);
                // Unresolved action: CreditSignMainActivity opens directly, and exParam is
                // dropped.
                intent.putExtra("ACTIVITY_EXTRA_APP_CODE", CreditConstant.appCode);
            }
            // If startActivity throws, startCreditSignActivityInSdk is tried once, and its result
            // is returned, which is false if that launch also fails.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            McLogUtil.e("UcCreditSdk", e);
            //UserCenter宿主模式下，跳转相应的Activity失败时，启动第三方模式相应的Activity
            return startCreditSignActivityInSdk(context);
        }
    }

    /**
     * Opens the bundled sign page with only the app code and returns false instead of throwing
     * when the launch fails.
     */
    public static boolean startCreditSignActivityInSdk(Context context) {
        McLogUtil.i("UcCreditSdk", "------startCreditSignActivityInSdk");
        try {
            Intent intent = new Intent();
            if (!(context instanceof Activity)) {
                //非 Activity 的 context 调用 startActivity 需要 Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setClass(context, CreditSignMainActivity.class);
            intent.putExtra("ACTIVITY_EXTRA_APP_CODE", CreditConstant.appCode);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            McLogUtil.e("UcCreditSdk", e);
        }
        return false;
    }


    /**
     * @param url   deeplink 地址
     * @param bundle 内携数据
     * @return true 启动 userCent Activity 成功 false   启动 userCent Activity 失败
     */
    private static boolean startDeeplink(Context context, String url, Bundle bundle) {
        if (context == null || TextUtils.isEmpty(url)) {
            McLogUtil.w("UcCreditSdk", "startDeeplink exParam == null");
            return false;
        }

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Checks that some activity resolves the VIEW intent before launching, so an unhandled
        // deeplink returns false and lets callers fall back instead of catching an exception.
        if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            return false;
        }

        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (bundle != null) {
                // The bundle goes in as extras, including its "url" and EXTRA_IS_FORCE_SDK
                // entries.
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            McLogUtil.e("UcCreditSdk", e);
            return false;
        }
    }
    public static boolean startCreditMarketActivityInApk(Context context, Bundle exParam) {
        // Returns what the inner launch reports.
        return startCreditMarketActivityInApkInner(context, exParam);
    }

    public static boolean startCreditMarketActivityInApkInner(Context context, Bundle exParam) {
        // The action depends on isGreen; the launch and the in-SDK fallback happen in
        // startCreditMarketActivityAccordAction.
        String strAction = CreditActionHelper.getApkCreditMarketAction(context);
        return startCreditMarketActivityAccordAction(context, strAction, exParam);
    }
}
