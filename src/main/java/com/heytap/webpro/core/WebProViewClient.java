package com.heytap.webpro.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.heytap.webpro.preload.api.WebProPreloadManager;

import java.lang.ref.WeakReference;

/**
 * The web view client of a WebProFragment: web and local file addresses load in the page, any
 * other scheme is a deeplink handed to the app that takes it; requests may be answered from the
 * preload set-up.
 */
public class WebProViewClient extends WebViewClient {
    protected final WeakReference<WebProFragment> mFragmentReference;

    public WebProViewClient(WebProFragment fragment) {
        mFragmentReference = new WeakReference<>(fragment);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url == null ? "" : url);
        String scheme = uri.getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "about".equalsIgnoreCase(scheme) || "javascript".equalsIgnoreCase(scheme)
                || "file".equalsIgnoreCase(scheme)) {
            return false;
        }
        return handleDeeplink(view, url, uri);
    }

    /** Opens a non-web address in the app that handles it; true: the web view doesn't load it. */
    protected boolean handleDeeplink(WebView webView, String url, Uri parse) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, parse);
            if (!(webView.getContext() instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            webView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app takes the address: the page stays as it is
        }
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return interceptRequest(view, request);
    }

    /**
     * A response the app serves for the page's request itself; null lets the web view load it.
     * The page's own load starts the parallel requests for it; a request fetched ahead (or a
     * preloaded resource) is answered from the preload set-up.
     */
    protected WebResourceResponse interceptRequest(WebView view, WebResourceRequest request) {
        WebProPreloadManager preload = WebProPreloadManager.getInstance();
        if (preload == null) {
            return null;
        }
        String url = request.getUrl().toString();
        if (request.isForMainFrame()) {
            preload.onPageStart(url);
            return null;
        }
        return preload.interceptRequest(url);
    }
}
