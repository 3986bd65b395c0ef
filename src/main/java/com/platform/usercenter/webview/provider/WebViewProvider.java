/*
 * Router-registered provider that opens member web pages and starts preload requests. preRequest
 * creates one PreRequestObserver on first use and reuses it for later urls. startVipFragment
 * builds a WebProRouter that hosts UcVipWebExtFragment inside UcVipWebCompatActivity. init does
 * nothing, so neither method depends on it being called first.
 */
package com.platform.usercenter.webview.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.webpro.core.WebProRouter;
import com.platform.usercenter.api.iprovider.IWebViewProvider;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.webview.preload.PreRequestObserver;
import com.platform.usercenter.webview.ui.UcVipWebCompatActivity;
import com.platform.usercenter.webview.ui.UcVipWebExtFragment;

@Route(path = "/memberWebview/provider")
public class WebViewProvider implements IWebViewProvider {
    PreRequestObserver mPreRequestObserver;
    private boolean mPreWebView;
    private static final String TAG = "WebViewProvider";

    @Override
    public void init(Context context) {
        //no-op
    }

    @Override
    public void preRequest(String url) {
        if (mPreRequestObserver == null) {
            mPreRequestObserver = new PreRequestObserver();
        }
        mPreRequestObserver.preRequest(url);
    }

    @Override
    public boolean startVipFragment(Context context, String url) {
        // Any exception from routing is logged and reported to the caller as false instead of being thrown.
        try {
            WebProRouter router = new WebProRouter().setUrl(url).setFragment(UcVipWebExtFragment.class, UcVipWebCompatActivity.class);
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context such as the application context.
            if (!(context instanceof Activity)) {
                router.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The router's own result is returned; false comes back on failure or when an
            // exception is caught below.
            return router.startUrl(context);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return false;
        }
    }
}
