package com.platform.usercenter.webview.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.webpro.core.WebProRouter;
import com.platform.usercenter.api.iprovider.IWebViewProvider;
import com.platform.usercenter.webview.preload.PreRequestObserver;
import com.platform.usercenter.webview.ui.UcVipWebCompatActivity;
import com.platform.usercenter.webview.ui.UcVipWebExtFragment;

/**
 * Route path under which ARouter resolves this provider.
 */
@Route(path = "/memberWebview/provider")
public class WebViewProvider implements IWebViewProvider {
    /**
     * Created on the first preRequest call and reused for later ones.
     */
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
        // Any exception from routing is reported to the caller as false instead of being thrown.
        try {
            return new WebProRouter().setUrl(url).setFragment(UcVipWebExtFragment.class, UcVipWebCompatActivity.class).startUrl(context);
        } catch (Exception e) {
            return false;
        }
    }
}
