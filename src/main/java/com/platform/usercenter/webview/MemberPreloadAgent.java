/*
 * Holds the process-wide setup for WebView resource preloading and parallel requests. initPreload
 * reads both on/off flags from the config center and creates each manager once, passing it the
 * flag just read. It then hands both managers, with an OkHttp-based engine, to the preload
 * builder. The refresh methods act only after initPreload has created the managers and while the
 * matching flag in this agent is on. The setters change only those flags.
 */
package com.platform.usercenter.webview;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.webpro.preload.api.IPreloadManager;
import com.heytap.webpro.preload.api.WebProPreloadManager;
import com.heytap.webpro.preload.api.http.impl.PreloadOkHttpEngine;
import com.heytap.webpro.preload.parallel.PreloadParallelManager;
import com.heytap.webpro.preload.res.PreloadResManager;
import com.platform.sdk.center.preload.ILocationCallback;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.webview.preload.CouldPreloadHelper;
import com.platform.usercenter.webview.preload.ParallelStatistic;
import com.platform.usercenter.webview.preload.PreloadParamsProvider;
import com.platform.usercenter.webview.preload.PreloadResStatistic;
import com.platform.usercenter.webview.preload.PreloadURLProvider;

/**
 * webView预加载、并行的初始化代理类
 */
public class MemberPreloadAgent {

    private static final String TAG = "MemberPreloadAgent";

    /**
     * Config-center key for the preload switch; PRE_PARALLEL below is the key for the parallel
     * switch, and both are read with a default of true.
     */
    private static final String PRE_RES = "preloadRes";

    private static final String PRE_PARALLEL = "parallel";

    /** 预加载开关 */
    private boolean mPreloadEnable = false;

    /** 并行开关 */
    private boolean mParallelEnable = false;

    private PreloadResManager mPreloadResManager;
    private PreloadResStatistic mPreloadResStatistic;
    private PreloadParallelManager mParallelManager;

    /**
     * Holder idiom: the single instance is created by JVM class initialization the first time
     * getInstance touches this class.
     */
    private static class SingletonFactory {
        private static MemberPreloadAgent sSingleton = new MemberPreloadAgent();

        static MemberPreloadAgent getSingletonInstance() {
            return sSingleton;
        }
    }

    public static MemberPreloadAgent getInstance() {
        return SingletonFactory.getSingletonInstance();
    }


    /**
     * 接入预加载方案, 配置预加载业务码与并行管理
     */
    public void initPreload(Context context, ILocationCallback iLocationCallback) {
        McLogUtil.i(TAG, "initPreload");

        // 从配置中心获取开关
        mPreloadEnable = UcConfigManager.getInstance().getValue(PRE_RES, true, Boolean.class);
        mParallelEnable = UcConfigManager.getInstance().getValue(PRE_PARALLEL, true, Boolean.class);


        // Both flags must already be set here, because each create method passes its flag to
        // setIsEnable. The preload manager is created before the parallel one since its argument
        // is evaluated first in the chain.
        WebProPreloadManager.Builder builder = new WebProPreloadManager.Builder();
        // The business code is a fixed non-empty literal, so createPreloadResManager never takes
        // its null branch from this call.
        builder.setPreloadResManager(createPreloadResManager(context, "3012"))
                .setParallelManagers(createParallel(context, iLocationCallback))
                .setHttpEngine(new PreloadOkHttpEngine())
                .build();
        CouldPreloadHelper.addCouldPreload(McBaseApp.getContext());
    }


    /**
     * Returns null for an empty code. Otherwise it builds the manager and its statistic on the
     * first call and returns that same instance afterwards, so a repeated initPreload keeps the
     * enable value captured the first time.
     */
    private IPreloadManager.IPreloadResManager createPreloadResManager(Context context, String preloadBusinessCode) {
        if(TextUtils.isEmpty(preloadBusinessCode)){
            return null;
        }
        if (mPreloadResManager == null) {
            mPreloadResStatistic = new PreloadResStatistic();
            mPreloadResManager = new PreloadResManager.Builder()
                    .setBaseUrl(PreloadURLProvider.getPreloadHttpsUrl())
                    .setProductCode(preloadBusinessCode)
                    .setPreloadResStatistic(mPreloadResStatistic)
                    .setIsEnable(mPreloadEnable)
                    .build();
            mPreloadResManager.init(context);
        }
        return mPreloadResManager;
    }

    /**
     * Creates the parallel manager once, like the preload manager, but wraps it in a new
     * one-element array on every call.
     */
    private IPreloadManager.IParallelManager[] createParallel(Context context, ILocationCallback iLocationCallback){
        if (mParallelManager == null) {
            mParallelManager = new PreloadParallelManager.Builder()
                    .setBusinessCode("vip")
                    .setBaseUrl(PreloadURLProvider.getPreloadHttpsUrl())
                    .setParallelStatistic(new ParallelStatistic())
                    .setParamsProvider(new PreloadParamsProvider(iLocationCallback))
                    .setIsEnable(mParallelEnable)
                    .build();
            mParallelManager.init(context);
        }

        return new IPreloadManager.IParallelManager[]{mParallelManager};
    }



    public boolean isParallelEnable() {
        return mParallelEnable;
    }

    public boolean isPreloadEnable() {
        return mPreloadEnable;
    }

    /**
     * Does nothing until initPreload has built the manager, or while this agent's flag is off.
     */
    public void refreshParallelConfig() {
        if(mParallelManager != null && isParallelEnable()){
            mParallelManager.refreshParallelConfig();
        }
    }

    public void refreshPreloadRes(){
        if(mPreloadResManager != null && isPreloadEnable()){
            mPreloadResManager.refreshPreloadRes();
        }
    }

    /**
     * Changes only this agent's flag, which gates the refresh methods; the manager keeps the value
     * it was built with.
     */
    public void setParallelEnable(boolean enable){
        mParallelEnable = enable;
    }

    public void setPreloadEnable(boolean enable){
        mPreloadEnable = enable;
    }

}
