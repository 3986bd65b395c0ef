/*
 * Domain interceptor that decides the scheme and host for each request. getNewHost reads the first
 * "business_type" header and maps account, vip and credit to hosts from UCURLProvider, keeping the
 * original host when the header is absent. No more than once a day, tracked by a persisted
 * timestamp, it first refreshes the provider whitelist and the config map. createHttpUrlBuilder
 * uses http in environment 3 or when the net config provider reports non-https, and https
 * otherwise.
 */
package com.platform.usercenter.net;

import android.text.TextUtils;

import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mcnetwork.McNetworkModule;
import com.platform.usercenter.mcnetwork.interceptor.AbsDomainInterceptor;
import com.platform.usercenter.mcnetwork.provider.INetConfigProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.support.network.UCURLProvider;
import com.platform.usercenter.util.McSpHelper;

import java.lang.ref.Reference;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;

import com.alibaba.android.arouter.launcher.ARouter;

public class HostInterceptImpl extends AbsDomainInterceptor {

    private static final String KEY_LAST_TIMESTAMP = "timestamp";
    private static final String KEY_SCHEME_HTTP = "http";
    private static final String KEY_SCHEME_HTTPS = "https";

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long TIME_PER_DAY = 24 * 60 * 60 * 1000;


    @Override
    protected boolean isWhiteDomain(HttpUrl url) {
        return false;
    }

    private String dealHostForm(String serverStr) {
        int hostStartIndex = serverStr.indexOf("://");
        int hostEndIndex = serverStr.lastIndexOf("/");
        if (hostStartIndex != -1 && hostEndIndex != -1) {
            return serverStr.substring(hostStartIndex + 3, hostEndIndex);
        }

        return serverStr;
    }

    @Override
    protected HttpUrl.Builder createHttpUrlBuilder(HttpUrl url) {
        // The provider is held by a reference that may be null or already cleared, so both are
        // checked before isHttps is read. With no provider, only environment 3 turns on http.
        Reference<INetConfigProvider> reference = McNetworkModule.Builder.getNetConfigProvider();
        //默认不是http
        boolean mustHttp = false;
        if (reference != null && reference.get() != null) {
            mustHttp = !reference.get().isHttps();
        }
        //测试环境 or 配置不走https时使用http
        final boolean useHttp = (EnvConstantManager.getInstance().ENV() == 3) || mustHttp;
        String scheme = useHttp ? KEY_SCHEME_HTTP : KEY_SCHEME_HTTPS;
        return url.newBuilder().scheme(scheme).host(url.host());
    }

    @Override
    protected boolean shouldUpdateDomainConfig() {
        long now = System.currentTimeMillis();
        long oldTimestamp = McSpHelper.getStore(McBaseApp.getContext()).getLong(KEY_LAST_TIMESTAMP, -1L);

        // The very first call only records the current time and returns false, so no refresh
        // happens on first use. After that it returns true once 24 hours have passed and restarts
        // the timer. For example, stored 0 and now 86,400,000 gives true.
        if (oldTimestamp == -1) {
            McSpHelper.getStore(McBaseApp.getContext()).putLong(KEY_LAST_TIMESTAMP, now);
            return false;
        } else if ((now - oldTimestamp) >= TIME_PER_DAY) {
            McSpHelper.getStore(McBaseApp.getContext()).putLong(KEY_LAST_TIMESTAMP, now);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected String getNewHost(Request request) {
        if (shouldUpdateDomainConfig()) {
            // The refresh runs on the request path, before the host is chosen. If the ARouter
            // lookup finds no provider, only the config map is updated.
            ICommonExtProvider commonExtProvider = (ICommonExtProvider) ARouter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
            if (commonExtProvider != null) {
                commonExtProvider.refreshWhiteList();
            }
            UcConfigManager.getInstance().updateMapConfig();
        }
        String originHost = request.url().host();
        String newHost = originHost;
        // getBusinessTypeByHeader returns null when the header is absent, and TextUtils.isEmpty
        // treats null and "" alike. So only a non-empty header changes the host. This also keeps
        // null away from the switch below, where it would throw.
        if (!TextUtils.isEmpty(getBusinessTypeByHeader(request))) {
            newHost = getNewHostByBusinessType(getBusinessTypeByHeader(request));
        }
        return newHost;
    }

    private String getBusinessTypeByHeader(Request request) {
        // When several business_type headers are present, only the first value counts.
        List<String> businessTypes = request.headers("business_type");
        if (!businessTypes.isEmpty()) {
            return businessTypes.get(0);
        }
        return null;
    }

    private String getNewHostByBusinessType(String businessType) {
        //暂定用户中心域名为兜底域名
        String newHost;
        // The user center host is set first as the fallback, so any business type other than
        // account, vip or credit resolves to it instead of keeping the request's own host.
        newHost = dealHostForm(UCURLProvider.getUCHTTPSURL());
        switch (businessType) {
            case "account":
                newHost = dealHostForm(UCURLProvider.getUCHTTPSURL());
                break;
            case "vip":
                newHost = dealHostForm(UCURLProvider.getVipHeytapHost());
                break;
            case "credit":
                newHost = dealHostForm(UCURLProvider.getCreditsHost());
                break;
            default:
                break;
        }
        return newHost;
    }
}
