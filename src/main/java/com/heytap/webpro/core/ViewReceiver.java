package com.heytap.webpro.core;

import android.view.View;
import android.webkit.WebView;

/** Takes the views a web fragment builds in onCreateView: its content and the web view in it. */
public interface ViewReceiver {
    void setContentView(View contentView);

    void setWebView(WebView webView);
}
