package com.heytap.webpro.core;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/** The chrome client of a WebProFragment: a page's window.open opens the address as a new page. */
public class WebProChromeClient extends WebChromeClient {
    protected final WeakReference<WebProFragment> mFragmentReference;

    public WebProChromeClient(WebProFragment fragment) {
        mFragmentReference = new WeakReference<>(fragment);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The new window's web view only learns the address it is sent to, then is dropped.
        WebView window = new WebView(view.getContext());
        window.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView newWindow, String url) {
                onOpenNewWebView(view, url);
                newWindow.destroy();
                return true;
            }
        });
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(window);
        resultMsg.sendToTarget();
        return true;
    }

    /** Opens url as a new page of the same kind, in the activity the page is in. */
    protected void onOpenNewWebView(WebView view, String url) {
        WebProFragment fragment = mFragmentReference.get();
        if (fragment == null || fragment.getActivity() == null) {
            view.loadUrl(url);
            return;
        }
        new WebProRouter().setUrl(url)
                .setFragment(fragment.getClass(), fragment.getActivity().getClass())
                .startUrl(fragment.getActivity());
    }
}
