/*
 * Warms up a web page request through the web-view provider module found by ARouter, either at
 * once or after a delay. delayPreRequest only schedules preRequest, which does the empty check and
 * the provider lookup.
 */
package com.platform.usercenter.vip.utils;

import com.platform.usercenter.api.iprovider.IWebViewProvider;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;

import com.alibaba.android.arouter.launcher.ARouter;

public class PreRequestHelper {

    /**
     * 延迟请求预热，不阻塞首页加载
     *
     * @param url 延迟请求的url
     */
    public static void delayPreRequest(final String url) {
        // Scheduled on the UI thread after 3 * 1000 = 3000 ms, so the warm-up runs after the home
        // page has had time to load.
        BackgroundExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                preRequest(url);
            }
        }, 3 * 1000);
    }

    public static void preRequest(String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        // The provider is looked up by route path on each call. If navigation gives null, the URL
        // is dropped without notice.
        IWebViewProvider provider = (IWebViewProvider) ARouter.getInstance().build("/memberWebview/provider").navigation();
        if (provider != null) {
            provider.preRequest(url);
        }
    }
}
