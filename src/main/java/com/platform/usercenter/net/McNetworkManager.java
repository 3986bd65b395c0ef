/*
 * Static factory for configured network module builders. Each getNetworkBuilder call makes a new
 * builder with the secure biz header and with the host and cloud interceptors first. It then adds
 * the shared interceptor list, the event listener factory if one is set, the insert helper and the
 * HTTP DNS config. When a gray scope applies, the gray env interceptor goes last. The static
 * setters affect only builders created after they are called.
 */
package com.platform.usercenter.net;

import com.heytap.okhttp.extension.HeyConfig;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcnetwork.McNetworkModule;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.EventListener;
import okhttp3.Interceptor;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @Description 用户中心网络框架配置
 */
public final class McNetworkManager {
    private static final String TAG = "UCNetworkManager";

    /**
     * This one static list is passed to every builder. addCommonInterceptorList only appends, so
     * adding the same interceptor twice puts it in the list twice.
     */
    private static final List<Interceptor> interceptorList = new ArrayList<>();
    private static EventListener.Factory eventFactory = null;
    private static McNetworkModule.InterceptorInsertHelper commonInterceptorInsertHelper = null;

    public static McNetworkModule.Builder getNetworkBuilder(String baseUrl) {
        // transparent defaults to false, which turns debug off.
        return getNetworkBuilder(baseUrl, false);
    }

    public static McNetworkModule.Builder getNetworkBuilder(String baseUrl, boolean transparent) {
        McNetworkModule.Builder builder = new McNetworkModule.Builder(baseUrl)
                .setIsDebug(transparent)
                // 用户中心SDK 安全请求头管理器
                .setBizHeaderManager(new SecurityApkBizHeader())
                // 域名拦截器为第一个拦截器
                // 云控拦截器紧随其后
                .setFirstInterceptors(
                        new HostInterceptImpl(),
                        new CloudInterceptorCtrl().interceptorCtrl()
                );

        // 外部设置的固定拦截器
        builder.setInterceptorList(interceptorList);

        // 监控
        if (eventFactory != null) {
            builder.eventListenerFactory(eventFactory);
        }

        // 设置拦截器辅助接口
        builder.addInterceptorInsertHelper(commonInterceptorInsertHelper);

        //设置httpdns
        try {
            // The debug flag selects the test DNS environment with verbose logging.
            HeyConfig.Builder heyBuilder = HeytapDnsConfig.getHeyConfig(EnvConstantManager.getInstance().DEBUG());
            builder.setHttpDnsConfig(heyBuilder);
        } catch (Throwable t) {
            McLogUtil.e(TAG, t.toString());
        }


        IPublicCtaProvider ctaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        // If the CTA provider exists and reports status 0, the scope is forced to "" and no gray
        // interceptor is added. If the provider is missing, the configured scope is used.
        String grayScope = (ctaProvider != null && ctaProvider.getCtaStatus() == 0) ? "" : NetConfigHelper.getGrayEnvScope();
        if (!StringUtil.isEmptyOrNull(grayScope)) {
            McLogUtil.e("McNetworkModule", "add GrayEnvInterceptImpl");
            GrayEnvInterceptImpl grayEnvIntercept = new GrayEnvInterceptImpl();
            grayEnvIntercept.setGrayScope(grayScope);
            builder.setLastInterceptors(grayEnvIntercept);
        }
        return builder;
    }


    /**
     * Private constructor: the class is used only through its static members.
     */
    private McNetworkManager() {
    }


    public static void addCommonInterceptorList(Interceptor interceptor) {
        interceptorList.add(interceptor);
    }

    public static void setCommonInterceptorInsertHelper(McNetworkModule.InterceptorInsertHelper interceptorInsertHelper) {
        commonInterceptorInsertHelper = interceptorInsertHelper;
    }

    public static void setEventListenerFactory(EventListener.Factory factory) {
        eventFactory = factory;
    }
}
