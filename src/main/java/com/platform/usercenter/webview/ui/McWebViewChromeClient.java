/*
 * Opens a page's new-window request by looking up the web view provider at a router path and
 * starting the URL as a VIP fragment; when no provider is found, the parent class's handling is
 * used instead.
 */
package com.platform.usercenter.webview.ui;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.platform.usercenter.api.iprovider.IWebViewProvider;
import com.platform.usercenter.mws.view.MwsWebExtFragment;
import com.platform.usercenter.mws.view.web_client.MwsWebViewChromeClient;

import com.alibaba.android.arouter.launcher.ARouter;

public class McWebViewChromeClient extends MwsWebViewChromeClient {

    public McWebViewChromeClient(@NonNull MwsWebExtFragment webExtFragment) {
        super(webExtFragment);
    }

    @Override
    protected void onOpenNewWebView(WebView view, String url) {
        IWebViewProvider iWebViewProvider = (IWebViewProvider) ARouter.getInstance().build("/memberWebview/provider").navigation();
        if (iWebViewProvider == null) {
            super.onOpenNewWebView(view, url);
            return;
        } else {
            iWebViewProvider.startVipFragment(view.getContext(), url);
        }
    }
}
