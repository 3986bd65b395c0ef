/*
 * Runs on the UI thread to load the payment result URL into the WebView. It first records the URL
 * in the navigation history unless the URL contains "alipay.com".
 */
package com.oppo.store.webview;

import android.text.TextUtils;

class PayResultNavigateRunnable implements Runnable {
  final PayResultCallback owner;
  final String url;

  PayResultNavigateRunnable(PayResultCallback owner, String url) {
    this.owner = owner;
    this.url = url;
  }

  @Override
  public void run() {
    if (!TextUtils.isEmpty(url) && !url.contains("alipay.com")) {
    if (owner.fragment.webViewNavigationMaintainer !=null) {
      owner.fragment.webViewNavigationMaintainer.pushHistory(url);
    }
    }
    // Loads even when the history push was skipped.
    owner.webView.loadUrl(url);
  }
}
