/*
 * Receives a deep link URI, records it, and sends the user on to an in-app screen, another app,
 * the browser, a payment call or an account flow. onCreate handles payment links directly. For all
 * other links it checks a minimum version, then consent, then an optional permission and login
 * step, then a full-consent guide, before navigation picks a target from the URI path. Each
 * asynchronous step observes a LiveData with this activity as owner and usually finishes the
 * activity on refusal. The VIP provider is looked up once in onCreate and shared by the later
 * steps, which check it for null before use.
 */
package com.platform.usercenter.deeplink;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cdo.oaps.OapsWrapper;
import com.cdo.oaps.compatible.base.launcher.LauncherHelper;
import com.cdo.oaps.wrapper.ResourceWrapper;
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.store.base.core.statistics.StatisticsUtil;
import com.heytap.store.base.core.statistics.bean.SensorsBean;
import com.heytap.store.base.core.util.deeplink.DeepLinkParamsUtil;
import com.heytap.store.platform.tools.thread.MainLooper;
import com.heytap.store.sdk.HeytapStoreSDK;
import com.oplus.member.R;
import com.torlevex.usercenter.api.provider.IAppDiffProvider;
import com.torlevex.usercenter.api.provider.IFeedbackProvider;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.UcRouterAgent;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.api.iprovider.IWebViewProvider;
import com.platform.usercenter.mcnetwork.safe.permission.SensitivePermissionManager;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.PrototypeUtil;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.tech.support.visit.annotation.VisitPage;
import com.platform.usercenter.tech.support.visit.util.UcVisitPkgUtil;
import com.platform.usercenter.router.wrapper.IntentWrapper;
import com.platform.usercenter.shop.common.preload.WebPreloadManager;
import com.platform.usercenter.shop.common.util.UcSensorConstant;
import com.platform.usercenter.shop.common.util.UcUriParse;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.util.DeeplinkConstant;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import trace.TraceReporter;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

@VisitPage(pid = "deeplink_activity", ignore = true)
public class DeepLinkActivity extends AppCompatActivity {
    private static final String TAG = "DeepLinkActivity";

    private static final String DL_NAME = "dl_name";
    public static final String EXTRA_NEED_BACK_MAIN = "needBackMain";
    public static final String UC_BACK_MAIN = "backMain";
    /**
     * Query keys read from the incoming URI: payParams holds a JSON payment body, min_version is
     * compared as an integer against the installed version code, and need_login is read as a
     * boolean flag.
     */
    private static final String PARAM_PAY = "payParams";
    private static final String PARAM_PKG = "pkg_n";
    private static final String PARAM_PKG_V2 = "pkg";
    private static final String PARAM_MIN_VERSION = "min_version";
    private static final String PARAM_NEED_LOGIN = "need_login";
    private static final String PARAM_FROM_TYPE = "from_type";
    private String pkgParam;
    private String fromType = "";

    /**
     * Most path constants are matched exactly against Uri.getPath() in switch statements;
     * PATH_ROUTER and PATH_HOME_INDEX are only matched with contains() in the fallback branch of
     * navigationExcludeAccount.
     */
    private static final String PATH_ROUTER = "/router";
    private static final String PATH_APP = "/app";
    private static final String PATH_BROWSER = "/browser";
    private static final String PATH_SIGN = "/credit_sign_page";
    // 首页
    private static final String PATH_HOME_CREDITS = "/creditMain";
    private static final String PATH_HOME_VIP = "/vipMain";
    private static final String PATH_HOME_MAIN = "/homeMain";
    private static final String PATH_HOME_MINE = "/userMain";
    public static final String HOME = "/user_info/home";
    /**
     * 会员用户中心
     */
    private static final String PATH_MINE = "/mine";

    /**
     * H5处理
     */
    private static final String PATH_H5 = "/innerbrowser";
    private static final String PATH_WEBEXT = "/webext";
    private static final String PATH_TRANSLUCENT_WEB = "/web/translucentWeb";
    private static final String PATH_VIP_BENEFIT_CENTER = "/vip/benefit_center";

    /**
     * 帮助与反馈
     */
    private static final String PATH_FEEDBACK = "/feedback";
    /**
     * H5 key
     */
    private static final String PARAM_URL = "url";
    // 账号注册与登录
    private static final String PATH_ACCOUNT_LOGIN_HOME = "/account/login";
    private static final String PATH_ACCOUNT_PD_LOGIN = "/account/login/password_login";
    // 半屏登录
    private static final String PATH_HALF_LOGIN = "/account/login/half_login";
    private static final String PATH_ACCOUNT_NEW_USER_REGISTER = "/account/register/new_user_register";
    private static final String PATH_DEVICE_ONLINE = "/user_info/device_online";
    private static final String PATH_CREDI_TMARKET = "/creditMarket";
    // opensdk
    private static final String PATH_HEYTAP_STORE = "/heytap_store/deeplink";

    private static final String PATH_PAY = "/requestPay";

    private static final String PARAM_CTA_STATUS = "cta_status";
    /**
     * Compared case-insensitively with the link's cta_status query value in
     * checkCtaStatusAndNavigation.
     */
    private static final String FULL_CTA_STATUS = "1";//全面版

    public static final String ACTION_FROM_PUSH = "com.usercenter.action.activity.FROM_PUSH";
    public static final String PUSH_VIP_URL = "push_vip_url";
    public static final String PUSH_PARAMS = "push_params";
    public static final String PATH_HOME_INDEX = "/main/";

    private static final String KEY_SKIP_APP = "key_skip_app";

    /**
     * Fetched once through ARouter in onCreate and may be null; payment, the cross-domain check
     * and the webext route all check it before use.
     */
    private IVipProvider vipProvider;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every entry, including links that are dropped straight away.
        WebPreloadManager.INSTANCE.endPreloadPage();
        final Uri data = getIntent().getData();
        vipProvider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
        // A launch without a URI has nothing to route, so the activity closes at once.
        if (data == null) {
            finish();
            return;
        }
        // Tracing runs before any branching, so payment links, refused consents and failed version
        // checks are all recorded.
        uploadTrace(data);

        String payResult = data.getQueryParameter(PARAM_PAY);
        pkgParam = data.getQueryParameter(PARAM_PKG);
        fromType = data.getQueryParameter(PARAM_FROM_TYPE);
        // Both conditions must hold: a /requestPay path without payParams does not take this
        // branch and goes through the normal routing flow instead.
        if (TextUtils.equals(data.getPath(), PATH_PAY) && !TextUtils.isEmpty(payResult)) {
            try {
                if (vipProvider != null) {
                    // payParams must parse as a JSON object; a malformed value throws
                    // JSONException, which is logged, and the activity still finishes.
                    vipProvider.nativePay(getApplicationContext(), new JSONObject(payResult));
                }
            } catch (JSONException e) {
                McLogUtil.e(e.getLocalizedMessage());
            }
            finish();
        } else {
            // Example: min_version=200 with an installed version code of 150 shows the upgrade
            // dialog; with 200 or more, or with no min_version at all, routing goes ahead.
            String minVersion = data.getQueryParameter(PARAM_MIN_VERSION);
            try {
                if (!TextUtils.isEmpty(minVersion)) {
                    if (McApkInfoHelper.getVersionCode(this) >= PrototypeUtil.getInt(minVersion)) {
                        checkCtaAndHandleDpLink(data);
                    } else {
                        showUpdateTips();
                    }
                } else {
                    checkCtaAndHandleDpLink(data);
                }
            } catch (Exception e) {
                McLogUtil.e(e.getLocalizedMessage());
                finish();
            }
        }
    }

    /**
     * CTA检测
     */
    private void checkCtaAndHandleDpLink(Uri data) {
        String path = data.getPath();
        // Browser and app links skip the consent check entirely; every other path needs the
        // consent provider.
        if (path.equals(PATH_BROWSER) || path.equals(PATH_APP)) {
            handleDeepLinkIgnoreCta(data);
        } else {
            IPublicCtaProvider provider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
            // Without the consent provider the consent state cannot be checked, so the link is
            // dropped.
            if (provider == null) {
                finish();
                McLogUtil.w(TAG, "IPublicCtaProvider is null");
                return;
            }
            if (provider.isPassCta()) {
                handleDeepLink(data);
            } else {
                // The activity sets no other content, so a plain white view is put behind the
                // consent prompt.
                View view = new View(this);
                view.setBackgroundColor(Color.WHITE);
                setContentView(view);
                // false is passed only for feedback and store links; true is passed for all other
                // paths.
                boolean checkAll = !(data.getPath().equals(PATH_FEEDBACK) || data.getPath().equals(PATH_HEYTAP_STORE));
                provider.showCtaView(this, checkAll).observe(this, agreeResult -> {
                    // Any nonzero result continues routing; zero finishes the activity.
                    if (agreeResult != 0) {
                        handleDeepLink(data);
                    } else {
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Reads the url query and the consent status (0 when the provider is missing), hands all query
     * parameters to DeepLinkParamsUtil, then uploads a page-start trace.
     */
    private void uploadTrace(Uri data) {
        String url = data.getQueryParameter(PARAM_URL);
        IPublicCtaProvider provider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        int ctaStatus = 0;
        if (provider != null) {
            ctaStatus = provider.getCtaStatus();
        }
        DeepLinkParamsUtil.parse(new UcUriParse().getUrlParams(data), "");

        String path = data.getPath();
        TraceReporter.upload(DeeplinkPageTrace.pageStart(path, url, String.valueOf(ctaStatus)));
        // contains() is used here rather than equals(), so a longer path that includes the store
        // path also sends the store statistics event.
        if (path.contains(PATH_HEYTAP_STORE)) {
            SensorsBean sensorsBean = new SensorsBean();
            sensorsBean.setValue("is_success", "true");
            StatisticsUtil.sensorsStatistics(UcSensorConstant.Companion.getOPEN_STORE_SDK_INIT(), sensorsBean);
        }
    }

    private void handleDeepLink(Uri data) {
        // When need_login is true, the account permission is requested first if it is missing. A
        // grant goes on to the login check and a denial finishes. The return stops the no-login
        // path from running as well.
        if (PrototypeUtil.getBoolean(data.getQueryParameter(PARAM_NEED_LOGIN))) {
            if (!SensitivePermissionManager.getImpl().hasPermission(McBaseApp.getContext(), "account_permission")) {
                SensitivePermissionManager.getImpl().requestPermission(this, "account_permission")
                        .observe(this, permissionResponse -> {
                            if (permissionResponse.isSuccess()) {
                                checkAccountIsLogin(data);
                            } else {
                                finish();
                            }
                        });
            } else {
                checkAccountIsLogin(data);
            }
            return;
        }
        checkCtaStatusAndNavigation(data);
    }

    /**
     * A logged-in user continues to navigation; otherwise the link is handed to the service and a
     * login request is made.
     */
    private void checkAccountIsLogin(Uri data) {
        if (checkHasAccount()) {
            checkCtaStatusAndNavigation(data);
        } else {
            navigationToDeeplinkService();
        }
    }

    private void checkCtaStatusAndNavigation(Uri data) {
        IPublicCtaProvider provider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        String ctaStatus = data.getQueryParameter(PARAM_CTA_STATUS);
        // The full guide appears only when all three hold: the provider exists, its status is 2,
        // and the link has cta_status=1. For example, cta_status=0 under status 2 navigates
        // directly. Only a result of 1 continues.
        if (provider != null && provider.getCtaStatus() == 2 && FULL_CTA_STATUS.equalsIgnoreCase(ctaStatus)) {
            provider.showCtaFullGuideView(getSupportFragmentManager()).observe(this, agreeResult -> {
                if (agreeResult == 1) {
                    navigation(data);
                } else {
                    finish();
                }
            });
        } else {
            navigation(data);
        }
    }

    /**
     * Handles the two paths that skip consent. Both end with finish() on a normal return, even
     * when the app package is empty.
     */
    private void handleDeepLinkIgnoreCta(Uri data) {
        Intent powerIntent;
        switch (data.getPath()) {
            case PATH_BROWSER:
                // The browser launch is not wrapped in a try here; if it fails, the exception
                // reaches onCreate's catch, which logs it and finishes.
                powerIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getQueryParameter(PARAM_URL)));
                startActivity(powerIntent);
                break;
            case PATH_APP:
                String pkg = data.getQueryParameter(PARAM_PKG_V2);
                if (StringUtil.isEmpty(pkg)) {
                    McLogUtil.e(TAG, "PATH_APP pkg is empty");
                    break;
                }
                try {
                    Intent intent = getPackageManager().getLaunchIntentForPackage(pkg);
                    if (intent != null) {
                        startActivity(intent);
                    } else {
                        Intent marketIntent = IntentWrapper.parseUri("market://details?id=" + pkg, Intent.URI_INTENT_SCHEME);
                        startActivity(marketIntent);
                    }
                } catch (Exception e) {
                    McLogUtil.e(TAG, e);
                }
                break;
            default:
                break;
        }
        finish();
    }

    /**
     * 唤起APP
     * @param scheme 要打开的链接
     */
    private void jumpDeepLink(String scheme) {
        Uri uri = Uri.parse(scheme);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Component and selector are cleared explicitly, so the intent is resolved only from the
        // VIEW action and the URI.
        intent.setComponent(null);
        intent.setSelector(null);
        // Launch failures are logged rather than thrown, so callers still reach their finish or
        // exit step.
        try {
            startActivity(intent);
        }catch(Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    /**
     * DP协议跳转
     * @param data 外跳携带参数
     */
    private void navigation(Uri data) {
        String path = data.getPath();
        // A link without a path cannot be matched and simply closes.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        switch (path) {
            case PATH_ACCOUNT_LOGIN_HOME:
            case PATH_ACCOUNT_PD_LOGIN:
            case PATH_ACCOUNT_NEW_USER_REGISTER:
            case PATH_HALF_LOGIN:
            case PATH_DEVICE_ONLINE:
                // Account paths skip the cross-domain check and the VIP provider.
                navigationAccount(path);
                break;
            default:
                if (vipProvider == null) {
                    finish();
                    return;
                }
                // Every other path waits for the cross-domain LiveData; a null provider drops the
                // link because this check cannot run.
                vipProvider.isCrossDomainUserLiveData().observe(this, isCrossDomainUser -> {
                    if (isCrossDomainUser) {
                        // isControl is true when the referrer reported by UcVisitPkgUtil equals
                        // this app's own package name. Whatever value the dialog then emits, the
                        // activity finishes.
                        boolean isControl = getPackageName().equals(UcVisitPkgUtil.getRefererCompat(DeepLinkActivity.this));
                        vipProvider.showCrossDomainUser(getSupportFragmentManager(),
                                isControl).observe(DeepLinkActivity.this, aboolean -> finish());
                    } else {
                        navigationInnner(data, path);
                    }
                });
        }
    }

    private void navigationInnner(Uri data, String path) {
        // Store and feedback links get another full-consent guide when the provider status is 2;
        // only a result of 1 continues. Every other path goes straight on.
        if (path.equalsIgnoreCase(PATH_HEYTAP_STORE) || path.equalsIgnoreCase(PATH_FEEDBACK)) {
            IPublicCtaProvider provider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
            if (provider != null) {
                if (provider.getCtaStatus() == 2) {
                    provider.showCtaFullGuideView(getSupportFragmentManager()).observe(this, agreeResult -> {
                        if (agreeResult == 1) {
                            navigationExcludeAccount(data, path);
                        } else {
                            finish();
                        }
                    });
                } else {
                    navigationExcludeAccount(data, path);
                }
            }
        } else {
            navigationExcludeAccount(data, path);
        }
    }

    /**
     * Maps the path to its target screen and always calls exit() afterwards, which finishes the
     * activity after a delay instead of at once.
     */
    private void navigationExcludeAccount(Uri data, String path) {
        switch (path) {
            case PATH_MINE:
                McLogUtil.e(TAG, "case PATH_MINE DP_ACDETAILS");
                // /mine becomes an account-details link that asks for login.
                jumpDeepLink("account://platform.usercenter.com/acDetails?needLogin=true");
                break;
            case PATH_HOME_CREDITS:
                navigationMain("REWARDS");
                break;
            case PATH_HOME_MINE:
                navigationMain("PROFILE");
                break;
            case PATH_HOME_MAIN:
                navigationMain("HOME_PAGE");
                break;
            case PATH_HOME_VIP:
                navigationMain("HEYTAP_MEMBER");
                break;
            case PATH_FEEDBACK:
                openFeedback();
                break;
            case PATH_CREDI_TMARKET:
            case PATH_HEYTAP_STORE:
                // Credit-market and store links both go through the app-diff provider with the
                // link's url value; a missing provider skips the jump and still exits.
                IAppDiffProvider appDiffProvider = (IAppDiffProvider) ARouter.getInstance()
                        .build("/AppDiff/Provider").navigation();
                if (appDiffProvider != null) {
                    appDiffProvider.jump2HeytapStore(this, data.getQueryParameter(PARAM_URL), null);
                }
                break;
            case PATH_H5:
                try {
                    String url = data.getQueryParameter(PARAM_URL);
                    // The web view opens first and the same url is then pre-requested; an error in
                    // either is logged and the activity still exits.
                    UcRouterAgent.getInstance().getRouterService().openWebView(DeepLinkActivity.this,
                            data.getQueryParameter(PARAM_URL));
                    preRequest(url);
                } catch (Exception e) {
                    McLogUtil.e(TAG, "/h5 error " + e);
                }
                break;
            case PATH_WEBEXT:
                // Declared outside the try so the catch can log the url.
                String url = null;
                try {
                    url = data.getQueryParameter(PARAM_URL);
                    if (vipProvider != null) {
                        Bundle bundle = new Bundle();
                        // Copies only non-empty query values into the bundle, as strings:
                        // ?url=x&a=&b=2 yields url and b but not a.
                        for (String name : data.getQueryParameterNames()) {
                            String value = data.getQueryParameter(name);
                            if (!TextUtils.isEmpty(value)) {
                                bundle.putString(name, value);
                            }
                        }
                        vipProvider.startUcVipFragment(this, url, bundle);
                        preRequest(url);
                    }
                } catch (Exception e) {
                    McLogUtil.e(TAG, PATH_WEBEXT + " error " + url);
                }
                break;
            case PATH_VIP_BENEFIT_CENTER:
                ARouter.getInstance().build(PATH_VIP_BENEFIT_CENTER).navigation();
                break;
            case PATH_SIGN:
                HeytapStoreSDK.INSTANCE.startCreditSignActivity(this);
                break;
            default:
                // The tab id is the segment after the last slash: /main/PROFILE gives PROFILE, and
                // /main/ gives an empty id.
                if (path.contains(PATH_HOME_INDEX)) {
                    String tabId = path.substring(path.lastIndexOf("/") + 1);
                    navigationMain(tabId);
                } else if (path.contains(PATH_ROUTER)) {
                    // Only a route to an exported screen opens: a link must not reach screens other apps cannot start.
                    Postcard postcard = ARouter.getInstance().build(path.replace(PATH_ROUTER, ""));
                    // For /router/vip/page the route becomes /vip/page (replace() removes every
                    // occurrence). completion resolves the destination class. getActivityInfo
                    // throws when that class is not an activity of this package, and the exception
                    // is caught and logged. The launching intent's extras are forwarded to the
                    // route.
                    try {
                        LogisticsCenter.completion(postcard);
                        if (getPackageManager().getActivityInfo(new ComponentName(this, postcard.getDestination()), 0).exported) {
                            postcard.with(getIntent().getExtras()).navigation();
                        }
                    } catch (Exception e) {
                        McLogUtil.e(TAG, PATH_ROUTER + " error " + e);
                    }
                }
                break;
        }
        exit();
    }

    /**
     * Both wrappers write into the same params map, which LauncherHelper then launches from. The
     * return value is the helper's result, which showUpdateTips ignores.
     */
    public boolean detail(Context context, String pkgName, boolean autoDownload) {
        HashMap<String, Object> params = new HashMap<>();
        OapsWrapper wrapper = OapsWrapper.wrapper(params);
        wrapper.setScheme("oaps");
        wrapper.setHost("mk");
        wrapper.setPath("/dt");
        ResourceWrapper resourceWrapper = ResourceWrapper.wrapper(params);
        resourceWrapper.setEnterId("8");
        resourceWrapper.setPkgName(pkgName);
        resourceWrapper.setAutoDown(autoDownload);
        resourceWrapper.setGoBack("1");
        return LauncherHelper.launchActivity(context, params);
    }

    /**
     * Each account path maps to a fixed account link constant. Unlike navigationExcludeAccount,
     * this method finishes at once instead of through exit().
     */
    private void navigationAccount(String path) {
        switch (path) {
            case PATH_ACCOUNT_LOGIN_HOME:
                McLogUtil.e(TAG, "PATH_ACCOUNT_LOGIN_HOME");
                jumpDeepLink(DeeplinkConstant.DP_ACLOGIN);
                break;
            case PATH_ACCOUNT_PD_LOGIN:
                McLogUtil.e(TAG, "case PATH_ACCOUNT_PD_LOGIN");
                jumpDeepLink(DeeplinkConstant.DP_ACPDLOGIN);
                break;
            case PATH_ACCOUNT_NEW_USER_REGISTER:
                McLogUtil.e(TAG, "case PATH_ACCOUNT_NEW_USER_REGISTER");
                jumpDeepLink(DeeplinkConstant.DP_ACUSERREGISTER);
                break;
            case PATH_HALF_LOGIN:
                McLogUtil.e(TAG, "case PATH_HALF_LOGIN");
                jumpDeepLink(DeeplinkConstant.DP_ACHALFLOGIN);
                break;
            case PATH_DEVICE_ONLINE:
                McLogUtil.i(TAG, "PATH_DEVICE_ONLINE");
                jumpDeepLink(DeeplinkConstant.DP_ACCURRENTDEVICE);
                break;
            default:
                break;
        }
        finish();
    }

    /**
     * The tab id is passed as the KEY_TAB_ID string extra to the main VIP route.
     */
    private void navigationMain(String tableId) {
        ARouter.getInstance().build("/vip/vipMain")
                .withString("KEY_TAB_ID", tableId)
                .navigation();
    }

    private void exit() {
        // The transition animation is suppressed now, and the finish runs 380 ms later on the main
        // handler.
        overridePendingTransition(0, 0);
        MainLooper.getMainHandler().postDelayed(() -> finishActivityNoAnimation(), 380);
    }

    private void openFeedback() {
        try {
            IFeedbackProvider feedbackProvider = (IFeedbackProvider) ARouter.getInstance().build("/Feedback/Provider").navigation();
            // With no feedback provider this only logs; the caller's exit() still closes the
            // activity.
            if (feedbackProvider == null) {
                McLogUtil.w(TAG, "feedbackProvider == null");
                return;
            }
            feedbackProvider.openFeedback(this, null);
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    /**
     * 判断是否已经登录
     *
     * @return 是否已经登录
     */
    private boolean checkHasAccount() {
        // Synchronous check, so checkAccountIsLogin can branch straight away.
        return CommonAccountHelper.syncIsLogin(McBaseApp.getContext());
    }

    /**
     * 拉起跳转到服务
     */
    private void navigationToDeeplinkService() {
        Intent intent = new Intent(DeepLinkActivity.this, DeepLinkService.class);
        // The full original link string goes to DeepLinkService as extra_url; the service is
        // started in the foreground before login is requested and this activity finishes.
        intent.putExtra("extra_url", getIntent().getDataString());
        ContextCompat.startForegroundService(DeepLinkActivity.this, intent);
        CommonAccountHelper.reqLogin(McBaseApp.getContext());
        finish();
    }

    /**
     * H5预载
     *
     * @param url H5地址
     */
    private void preRequest(String url) {
        IWebViewProvider mWebViewProvider = (IWebViewProvider) ARouter.getInstance()
                .build("/memberWebview/provider").navigation();
        // Pre-requesting is skipped when the web view provider is missing.
        if (mWebViewProvider != null) {
            mWebViewProvider.preRequest(url);
        }
    }

    private void showUpdateTips() {
        COUIAlertDialogBuilder builder;
        // Screens 600 dp wide or more use a different dialog style.
        if (getResources().getConfiguration().screenWidthDp >= 600) {
            builder = new COUIAlertDialogBuilder(DeepLinkActivity.this, R.style.COUIAlertDialog_Center);
        } else {
            builder = new COUIAlertDialogBuilder(DeepLinkActivity.this);
        }
        builder.setTitle(R.string.ucvip_deeplink_upgrade_hint)
                .setPositiveButton(R.string.ucvip_deeplink_go_upgrade, (dialog, which) -> {
                    dialog.dismiss();
                    detail(DeepLinkActivity.this, getPackageName(), true);
                })
                .setNegativeButton(R.string.ucvip_deeplink_dialog_tips_cancel, (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> {
                    dialog.dismiss();
                    finish();
                }).create().show();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish, so no route leaves with a transition animation.
        overridePendingTransition(0, 0);
    }

    protected void finishActivityNoAnimation() {
        // Skips the call when the activity is already finishing, for example after finish() has
        // run during the 380 ms delay.
        if (isFinishing()) {
            return;
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
