/*
 * Writes cookies into the Android WebView CookieManager so that pages loaded in the app receive
 * attribution, device, statistics and login data, and offers small URL checks used around that
 * work. setDefaultCookieAsync, setCookieWithToken and updateCookieDistinctId each resolve a cookie
 * domain through getUrlDomain, which is built on getFullHost, and then do their cookie writes on
 * an RxJava io thread. The token and distinct-id paths go through setCookies into syncCookie,
 * which writes each non-empty entry and then flushes. The default path writes directly and flushes
 * once at its end. All shared state lives in the CookieManager singleton and in values read from
 * static app-wide holders.
 */
package com.platform.usercenter.shop.common.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.heytap.store.base.core.http.GlobalParams;
import com.heytap.store.base.core.http.HttpConst;
import com.heytap.store.base.core.http.HttpUtils;
import com.heytap.store.base.core.state.UrlConfig;
import com.heytap.store.base.core.statistics.StatisticsUtil;
import com.heytap.store.base.core.statistics.bean.SensorsBean;
import com.heytap.store.base.core.util.DeviceInfoUtil;
import com.heytap.store.base.core.util.app.HostDomainCenter;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;
import com.heytap.store.platform.tools.Acache;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.store.platform.tools.LogUtils;
import com.heytap.store.platform.tools.NullObjectUtil;
import com.heytap.store.platform.tools.OSUtils;
import com.heytap.store.usercenter.IStoreUserService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class UcHttpUtils {

    public static final Long APM_OBUS = 127900L;

    /**
     * Joins each cookie name to its value, giving strings of the form name=value as setCookie
     * expects.
     */
    public static final String EQUAL_SIGN = "=";
    public static final String TAG = HttpUtils.class.getSimpleName();

    /**
     * Private so the class is used only through its static methods.
     */
    private UcHttpUtils() {
    }

    /**
     * 同步cookie
     *
     * @param url
     */
    public static void setDefaultCookieAsync(final String url, final Context context) {
        // Same as the three-argument form with no extra cookie injector.
        setDefaultCookieAsync(url, context, null);
    }

    public static void setDefaultCookieAsync(final String url, final Context context,
                                             CookieInjectInterface cookieInjectInterface) {
        // Computed before the host check so the same domain is used for every cookie set below; an
        // empty result means no cookie work is scheduled at all.
        final String urlDomain = getUrlDomain(url);

        // This exact host gets no cookies, even though getUrlDomain would map it to the shared
        // parent domain.
        if ("support.vendor.example".equals(getFullHost(url))) {
            return;
        }
        if (!TextUtils.isEmpty(urlDomain)) {
            // All cookie writes run inside this source on the io scheduler; nothing is emitted, so
            // only the error callback below ever does anything.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    // createInstance must run before CookieSyncManager.getInstance is used at the
                    // end of this block.
                    CookieSyncManager.createInstance(context);
                    CookieManager instance = CookieManager.getInstance();
                    instance.setAcceptCookie(true);

                    // A source_type in the page URL wins over the app's own source type.
                    String typeSource = Uri.parse(url).getQueryParameter("source_type");
                    String sdfsi = MemberConstant.Companion.getApkVersionCode();

                    if (TextUtils.isEmpty(typeSource)) {
                        typeSource = MemberConstant.Companion.getAppSourceType();
                    }
                    // When the chosen source type equals the real source type, s_version carries
                    // GlobalParams.APK_VERSION instead of the member version code.
                    if (typeSource.equals(GlobalParams.getRealSourceType())) {
                        sdfsi = GlobalParams.APK_VERSION;
                    }
                    // The bd_vid value is read from the cache and sent under the UTM_CHNL_BACK
                    // name only when it is present.
                    String bdVid = Acache.INSTANCE.get("bd_vid");
                    if (!TextUtils.isEmpty(bdVid)) {
                        instance.setCookie(urlDomain,
                                HttpConst.UTM_CHNL_BACK + EQUAL_SIGN + bdVid);
                    }
                    instance.setCookie(urlDomain,
                            "source_type" + EQUAL_SIGN + typeSource);

                    String sensorsData = "sa_distinct_id" + EQUAL_SIGN + StatisticsUtil.getDistinctId();
                    String sdfs = "s_channel" + EQUAL_SIGN + MemberConstant.Companion.getAppChannel();
                    String sdfsVersion = "s_version" + EQUAL_SIGN + sdfsi;
                    // The UTM, inner UTM and app_param values are JSON strings built by the
                    // private helpers further down.
                    String appUTM = "app_utm" + EQUAL_SIGN
                            + UcHttpUtils.getUtmCookieValue();
                    String appInnerUTM = "app_innerutm" + EQUAL_SIGN
                            + UcHttpUtils.getInnerUtmCookieValue();
                    String appParam = "app_param" + EQUAL_SIGN
                            + UcHttpUtils.getAppParamCookie();

                    String sdfsPkg = "apkPkg" + EQUAL_SIGN
                            + ContextGetterUtils.INSTANCE.getApp().getPackageName();
                    String sdfsPersonal =
                            "Personalized" + EQUAL_SIGN + GlobalParams.personalized;
                    instance.setCookie(urlDomain, sensorsData);
                    instance.setCookie(urlDomain, sdfs);
                    instance.setCookie(urlDomain, sdfsVersion);
                    instance.setCookie(urlDomain, appUTM);
                    instance.setCookie(urlDomain, appInnerUTM);
                    instance.setCookie(urlDomain, appParam);
                    instance.setCookie(urlDomain, sdfsPkg);
                    instance.setCookie(urlDomain, sdfsPersonal);
                    instance.setCookie(urlDomain, sdfsPersonal);
                    // path=/ is written as its own setCookie call on the domain.
                    instance.setCookie(urlDomain, "path=/");


                    // adid, experiment_id and transparent are added only when non-empty, so an
                    // unset value leaves any earlier cookie of that name in place.
                    if (!TextUtils.isEmpty(SensorsBean.Companion.getAdid())){
                        instance.setCookie(urlDomain, "adid" + EQUAL_SIGN + SensorsBean.Companion.getAdid());
                    }

                    if(!TextUtils.isEmpty(StatisticsUtil.getExperimentId())){
                        instance.setCookie(urlDomain, "experiment_id" + EQUAL_SIGN + StatisticsUtil.experimentId);
                    }
                    if (!TextUtils.isEmpty(SensorsBean.Companion.getTransparent()))
                        instance.setCookie(urlDomain, "transparent" + EQUAL_SIGN + SensorsBean.Companion.getTransparent());

                    // Non-release builds also get an env cookie: release when the current env is
                    // 0, test for any other value.
                    if (!UrlConfig.ENV.isRelease()) {
                        String envCookie = "env" + EQUAL_SIGN +
                                (UrlConfig.ENV.getCurrentEnv() == 0 ? "release" :
                                        "test");
                        instance.setCookie(urlDomain, envCookie);
                    }

                    String refer = Acache.INSTANCE.get("referer");
                    if (!TextUtils.isEmpty(refer)) {
                        instance.setCookie(urlDomain, "referer" + EQUAL_SIGN + refer);
                    }

                    // With no user service registered, the tracking id cookie is still written,
                    // with an empty value.
                    IStoreUserService userService = HTAliasRouter.getInstance().getService(IStoreUserService.class);
                    String ssoid = userService != null ? userService.getAccount().getSsoid() : "";
                    instance.setCookie(urlDomain, "oppo_track_id" + EQUAL_SIGN + ssoid);

                    // The injector runs after every built-in cookie and before the sync, so a
                    // cookie it sets with an existing name replaces the built-in one and is
                    // flushed together with the rest.
                    if(cookieInjectInterface != null){
                        cookieInjectInterface.injectCookieData(instance, urlDomain);
                    }
                    CookieSyncManager.getInstance().sync();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                    }, e -> {
                        // Failures are only logged with the URL; the caller is not told.
                        LogUtils.INSTANCE.w(TAG, "同步cookie报错,url: " + url);
                        e.printStackTrace();
                    });
        }
    }

    /**
     * Callback for adding caller-specific cookies; it receives the shared CookieManager and the
     * resolved domain and is called on the io thread.
     */
    public interface CookieInjectInterface{
        /**
         * 注入自定义Cookie
         * @param cookieManager
         * @param urlDomain
         */
        void injectCookieData(CookieManager cookieManager, String urlDomain);
    }


    /**
     * Package-level wrappers that hand out the private cookie builders and the cookie writer to
     * other classes in this package.
     */
    static String getAppParamCookie() {
        return getAppParam();
    }

    static String getInnerUtmCookieValue() {
        return getInnerUtmCookie();
    }

    static String getUtmCookieValue() {
        return getUtmToCookie();
    }

    /**
     * Forwards the array to the varargs syncCookie, which skips null or empty arrays and blank
     * entries.
     */
    static void setCookies(Context context, String url, String[] params) {
        syncCookie(context, url, params);
    }

    /**
     * Builds a JSON object of device and app identifiers; Android's JSONObject drops any key whose
     * value is null. Returns an empty string if building fails.
     */
    private static String getAppParam() {
        JSONObject jsonObject = new JSONObject();
        String namvarValue = "";
        try {
            jsonObject.put("model", DeviceInfoUtil.getModel());
            jsonObject.put("brand", GlobalParams.BRAND);
            jsonObject.put("rom", OSUtils.getRomType());
            jsonObject.put("guid", DeviceInfoUtil.getCachedGUID());
            jsonObject.put("ouid", DeviceInfoUtil.getCachedOUID());
            jsonObject.put("duid", DeviceInfoUtil.getCachedDUID());
            jsonObject.put("udid", DeviceInfoUtil.getCachedUDID());
            jsonObject.put("apid", DeviceInfoUtil.getCachedAPID());
            jsonObject.put("sa_device_id", StatisticsUtil.getAnonymousId());
            jsonObject.put("romVersion", OSUtils.getRomVersion());
            jsonObject.put("apkPkg", ContextGetterUtils.INSTANCE.getApp().getPackageName());
            namvarValue = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return namvarValue;
    }

    /**
     * 获得请求域名
     *
     * @param url
     * @return
     */
    public static String getFullHost(String url) {
        // Never returns null: a URL without a host, such as a relative path, yields an empty
        // string.
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            host = "";
        }
        return host;
    }

    /**
     * Falls back to the literal direct when the JSON cannot be built.
     */
    private static String getInnerUtmCookie() {
        JSONObject jsonObject = new JSONObject();
        String utm = "direct";
        try {
            jsonObject.put("us", StatisticsUtil.US);
            jsonObject.put("um", StatisticsUtil.UM);
            jsonObject.put("uc", StatisticsUtil.UC);
            jsonObject.put("ut", StatisticsUtil.UT);
            utm = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return utm;
    }

    public static String getUrlDomain(String url) {
        String fullHost = getFullHost(url);
        // Hosts containing any of the listed domain strings are widened to their parent domain so
        // the cookie is shared across subdomains.
        boolean flag =
                (fullHost.contains("vendor.example") || fullHost.contains("vendorshop.example") || fullHost
                        .contains("vendor-test.example") || fullHost.contains("vendor-office.example") || fullHost
                        .contains("partner.example"));
        // Needs at least two dots. For m.vendor.example the first dot is at index 1, giving
        // .vendor.example; vendor.example has one dot, so it stays as is, and any host not on the
        // list is also returned unchanged.
        if (flag && !TextUtils.isEmpty(fullHost) && fullHost.indexOf(".") != fullHost.lastIndexOf(".")) {
            url = fullHost.substring(fullHost.indexOf("."), fullHost.length());
        } else {
            url = fullHost;
        }
        return url;
    }

    /**
     * Same JSON pattern as the inner UTM builder, but with the latest UTM fields and an empty
     * string on failure.
     */
    private static String getUtmToCookie() {
        JSONObject jsonObject = new JSONObject();
        String utmValue = "";
        try {
            jsonObject.put("utm_source", StatisticsUtil.LATEST_UTM_SOURCE);
            jsonObject.put("utm_medium", StatisticsUtil.LATEST_UTM_MEDIUM);
            jsonObject.put("utm_campaign", StatisticsUtil.LATEST_UTM_CAMPAIGN);
            jsonObject.put("utm_term", StatisticsUtil.LATEST_UTM_TERM);
            utmValue = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return utmValue;
    }

    /**
     * 是否为CCB 需要返回的Url
     */
    public static boolean isCCBBackUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String ccbUrl = "https://ibsbjstar.ccb.com.cn";  // 固定URL
        // Substring match, so the fixed prefix may appear anywhere in the URL, not only at the
        // start.
        if (url.contains(ccbUrl)) {
            return true;
        }
        return false;
    }

    /**
     * 是否为http协议
     */
    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            return true;
        }
        return false;
    }

    public static boolean isPrivacyUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Exact string equality, so a query string or a trailing slash makes a listed page return
        // false.
        return url.equals(UrlConfig.URL_USER_PROTOCOL)
                || url.equals("https://dsfs.vendor.example/store/cn/app/files/privacy_android.html")
                || url.equals(UrlConfig.getPrivacyPolicyUrl())
                || url.equals("https://dsfs.vendor.example/store/cn/app/files/noticeofinfringement.html")
                || url.equals("https://dsfs.vendor.example/store/cn/app/files/againstnotification.html")
                || url.equals("https://dsfs.vendor.example/store/cn/app/files/privacy.html");
    }

    /**
     * 清除cookie
     *
     * @param context
     */
    public static void removeCookie(Context context) {
        // Removes every cookie for every domain and flushes, all on the calling thread.
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 只给白名单内的域名同步token
     */
    public static void setCookieWithToken(String url, Context context) {
        // Image URLs ending in these extensions never receive the token.
        if (url == null || url.isEmpty()
                || url.endsWith(".webp")
                || url.endsWith(".gif")
                || url.endsWith(".jpg")
                || url.endsWith(".png")) {
            return;
        }
        if (context == null) {
            return;
        }

        // The just("") value only carries the work onto the io thread; the token is written only
        // for a non-empty domain that HostDomainCenter allows and, in release builds, only for
        // https URLs.
        io.reactivex.Observable.just("")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String s) throws Exception {
                        Uri uri = Uri.parse(url);
                        final String urlDomain = getUrlDomain(url);
                        final String scheme = uri.getScheme();
                        IStoreUserService userService = HTAliasRouter.getInstance().getService(IStoreUserService.class);
                        String token = userService != null ? userService.getToken() : "";
                        if (TextUtils.isEmpty(urlDomain)) {
                            Log.w(TAG, "同步token时host为空, url: " + url);
                        } else if (HostDomainCenter.allowWebViewActivity(url)) {
                            if (UrlConfig.ENV.isRelease() && !"https".equals(scheme)) {
                                Log.w(TAG, "正式环境下url 的schmem必须是https才会同步token, url: " + url);
                            } else {
                                // Both cookie names receive the same raw token, which is empty
                                // when no user service is registered.
                                setCookies(context, urlDomain, new String[]{"TOKENSID" + EQUAL_SIGN + token, "ENCODE_TOKENSID" + EQUAL_SIGN + token});
                                LogUtils.INSTANCE.i(TAG, "同步token,url: " + url);
                            }
                        } else {
                            Log.w(TAG, "url 不在白名单内, 不同步token, url: " + url);
                        }
                        return s;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // 成功时无需处理
                    }
                }, e -> {
                    LogUtils.INSTANCE.w(TAG, "同步token报错,url: " + url);
                    e.printStackTrace();
                });

    }

    /**
     * params Cookie值
     */
    private static void syncCookie(Context context, String url, String... params) {
        // A null or empty array returns before CookieSyncManager is touched, so nothing is
        // flushed.
        if (NullObjectUtil.isNullOrEmpty(params)) {
            return;
        }
        CookieSyncManager.createInstance(context);
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        for (String param : params) {
            if (!TextUtils.isEmpty(param)) {
                // Here url is the domain passed by callers, such as the result of getUrlDomain.
                instance.setCookie(url, param);
            }
        }
        // One flush after all entries, so a batch is synced together.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 重新同步sa_distinct_id
     *
     * @param context
     * @param distinctId
     */
    public static void updateCookieDistinctId(Context context, String url,
                                              String distinctId) {
        // Runs on the io thread with no error callback attached; an empty domain leaves the
        // cookies untouched.
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        String urlDomain = getUrlDomain(url);
                        IStoreUserService userService = HTAliasRouter.getInstance().getService(IStoreUserService.class);
                        String ssoid = userService != null ? userService.getAccount().getSsoid() : "";

                        if (!TextUtils.isEmpty(urlDomain)) {
                            // Three separate calls, each syncing on its own; the tracking id is
                            // re-read from the user service and is empty without one.
                            setCookies(context, urlDomain, new String[]{"sa_distinct_id" + EQUAL_SIGN + distinctId});
                            setCookies(context, urlDomain, new String[]{"oppo_track_id" + EQUAL_SIGN + ssoid});
                            setCookies(context, urlDomain, new String[]{"path=/"});
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

    }
}
