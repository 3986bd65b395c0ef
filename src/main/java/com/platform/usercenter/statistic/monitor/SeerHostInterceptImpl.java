package com.platform.usercenter.statistic.monitor;

import android.text.TextUtils;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mcnetwork.McNetworkModule;
import com.platform.usercenter.mcnetwork.interceptor.AbsDomainInterceptor;
import com.platform.usercenter.mcnetwork.provider.INetConfigProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.util.McSpHelper;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class SeerHostInterceptImpl extends AbsDomainInterceptor {
    private static final String KEY_SCHEME_HTTP = "http";
    private static final String KEY_SCHEME_HTTPS = "https";
    private static final String KEY_LAST_TIMESTAMP = "timestamp";
    /**
     * 测试环境的上报域名
     */
    private static final String REPORT_DEBUG_HOST = StatisticsConstants.getStatisticReportDebugHostRepair();
    private static final String SYSTEM_CONFIG_URL_PATH = "/api/config/system-configurations";
    /**
     * 24*60*60*1000 = 86,400,000 ms, which fits in int range before being widened to long.
     */
    private static final long TIME_PER_DAY = 24 * 60 * 60 * 1000;
    private static final String TAG = "SeerHostInterceptImpl";

    private String getBusinessType(String domainUrl) {
        // Example: the path "/x@detect/api/report" gives "detect".
        return subUrlAfterBusinessTypeSymbol(domainUrl, true);

    }

    private String HEADER_BUSINESS_SCENE = "business_type";

    private String getBusinessTypeByHeader(Request request) {
        List<String> values = request.headers(HEADER_BUSINESS_SCENE);
        // Only the first business_type header value is used; without the header, null makes the
        // caller fall back to the path.
        if (!values.isEmpty()) {
            return values.get(0);
        }
        return null;
    }

    private String KEY_OTHER_HOST = "OTHER";

    private String getHostByAccountCountry(Map<String, String> mapByBusinessType) {
        String accountCountry = getUserCountry();
        if (mapByBusinessType == null) {
            return null;
        }
        String targetUrl = mapByBusinessType.get(accountCountry);
        // The exact country key is tried first, then "OTHER". For example, {"IN": a, "OTHER": b}
        // with country "ID" gives b.
        if (TextUtils.isEmpty(targetUrl)) {
            targetUrl = mapByBusinessType.get(KEY_OTHER_HOST);
        }

        // Any non-zero environment returns the debug host whatever the map says, but only after a
        // non-null map was found above.
        if (EnvConstantManager.getInstance().ENV() != 0) { //test环境，不做国家差异化处理
            return REPORT_DEBUG_HOST;
        }

        return targetUrl;
    }

    private Map<String, String> getMapByBusinessTypeOrHeader(Map<String, Map<String, String>> businessTypeMap, Request request) {
        if (businessTypeMap == null) {
            return null;
        }

        //优先以请求头为建，重新给域名赋值
        Map<String, String> mapByBusinessType = !TextUtils.isEmpty(getBusinessTypeByHeader(request))
                ? businessTypeMap.get(getBusinessTypeByHeader(request))
                : businessTypeMap.get(getBusinessType(request.url().encodedPath()));

        // When the header is present its value is the only key tried; a header naming no map gives
        // null without falling back to the path.
        return mapByBusinessType;
    }

    private String getUserCountry() {
        // The account SDK is initialised before asking for the account country; an empty answer
        // falls back to the device's current region.
        CommonAccountHelper.initAccountSdk(McBaseApp.getContext());
        String accountCountry = AccountAgent.reqAccountCountry(McBaseApp.getContext());
        if (TextUtils.isEmpty(accountCountry)) {
            accountCountry = McDeviceInfoUtil.getCurRegion();
        }
        return accountCountry;
    }

    @Override
    protected HttpUrl.Builder createHttpUrlBuilder(HttpUrl url) {
        boolean isHttps = true;
        Reference<INetConfigProvider> reference = McNetworkModule.Builder.getNetConfigProvider();
        if (reference != null && reference.get() != null) {
            isHttps = reference.get().isHttps();
        }
        // Environment 3 or a provider reporting non-HTTPS forces http; a missing provider or a
        // cleared reference keeps https.
        boolean isHttpRequestProtocol = EnvConstantManager.getInstance().ENV() == 3 || !isHttps;
        String scheme = isHttpRequestProtocol ? KEY_SCHEME_HTTP : KEY_SCHEME_HTTPS;


        //测试外网,不做变更，保持线上http请求一致
        boolean shouldChangeRequestUrl = isWhiteDomain(url) && EnvConstantManager.getInstance().ENV() == 4;

        //获取带@符号的原始路径
        String origUrl = url.encodedPath();

        //重新给scheme赋值
        HttpUrl.Builder urlBuilder = url.newBuilder().scheme(scheme).encodedPath(shouldChangeRequestUrl ? origUrl : subUrlPath(origUrl));
        // White-domain paths keep their original path only in environment 4. Otherwise the part
        // after the business type replaces the path, so "/x@detect/api/report" becomes
        // "/api/report", and paths without "@" stay unchanged.
        return urlBuilder;
    }

    @Override
    protected String getNewHost(Request request) {
        HttpUrl url = request.url();
        // Only paths containing "@" are rerouted; other paths get null as their new host.
        if (url == null || url.encodedPath() == null || !url.encodedPath().contains("@")) {
            return null;
        }

        //配置文件内容用@符号区分业务形态，所以注意配置中无@符号的域名走动态更新的main host
        if (isWhiteDomain(url)) {
            return null;
        }

        //超过一天重新获取
        if (shouldUpdateDomainConfig()) {
            UcConfigManager.getInstance().updateMapConfig();
        }

        //获取到配置的后台域名map(形如：{"detect": {"IN": "https://www.xxx","OTHER": "https://www.xxx"}})
        Map<String, Map<String, String>> seerUrl = StatisticConfigHelper.seerUrl();
        if (seerUrl == null || seerUrl.isEmpty()) {
            return null;
        }

        Map<String, String> mapByBusinessType = getMapByBusinessTypeOrHeader(seerUrl, request);
        // Null when no map matches the business type, or in environment 0 when neither the country
        // nor "OTHER" has an entry.
        String targetHost = getHostByAccountCountry(mapByBusinessType);

        return targetHost;
    }

    @Override
    protected boolean isWhiteDomain(HttpUrl url) {
        String urlString = url.encodedPath();
        // The config endpoint may appear anywhere in the path, since lastIndexOf searches the
        // whole string.
        if (urlString == null || urlString.lastIndexOf("api/client/v8.37/config/get") == -1) {
            return false;
        }
        return true;
    }

    /**
     * 截取 @ 符号后面部分：isReturnBusinessType 为 true 时返回业务类型，否则返回其后的路径
     */
    private String subUrlAfterBusinessTypeSymbol(String url, boolean isReturnBusinessType) {
        // Empty or "@"-free input is returned as is, which subUrlPath relies on to keep such paths
        // unchanged.
        if (TextUtils.isEmpty(url) || !url.contains("@")) {
            return url;
        }
        int startIndex = url.lastIndexOf("@") + 1;
        // A trailing "@", or no "/" after the business type, yields "". For example, "/a@detect"
        // gives "", and subUrlPath then keeps the original path.
        if (startIndex < url.length()) {
            url = url.substring(startIndex);
            if (!TextUtils.isEmpty(url) && url.contains("/")) {
                url = isReturnBusinessType ? url.substring(0, url.indexOf("/")) : url.substring(url.indexOf("/"));
            } else {
                url = "";
            }
        } else {
            url = "";
        }
        return url;
    }

    private String subUrlPath(String url) {
        String path = subUrlAfterBusinessTypeSymbol(url, false);
        url = !TextUtils.isEmpty(path) ? path : url;
        return url;
    }

    /**
     * 远程配置1天有效
     */
    @Override
    protected boolean shouldUpdateDomainConfig() {
        long currentTimeStamp = System.currentTimeMillis();

        long lastTimestampPeriod = McSpHelper.getStore(McBaseApp.getContext()).getLong(KEY_LAST_TIMESTAMP, -1);
        // The first call only records the current time and reports no refresh, so the first update
        // comes at least a day after first use.
        if (lastTimestampPeriod == -1) {
            McSpHelper.getStore(McBaseApp.getContext()).putLong(KEY_LAST_TIMESTAMP, currentTimeStamp);
            return false;
        }

        // A timestamp stored at T triggers a refresh from T+86,400,000 ms on and is reset to now;
        // a clock moved backwards gives a negative gap and no refresh.
        if (currentTimeStamp - lastTimestampPeriod >= TIME_PER_DAY) {
            McSpHelper.getStore(McBaseApp.getContext()).putLong(KEY_LAST_TIMESTAMP, currentTimeStamp);
            return true;
        }

        return false;
    }
}
