/*
 * Runs on the UI thread to load the fragment's saved order URL into the WebView, then clears that
 * URL so it is used only once.
 */
package com.oppo.store.webview;

import android.text.TextUtils;

class OrderUrlLoadRunnable implements Runnable {
  final PayResultCallback owner;

  OrderUrlLoadRunnable(PayResultCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Only non-empty URLs that do not contain "alipay.com" go into the navigation history; the
    // page loads either way.
    if (!TextUtils.isEmpty(owner.fragment.orderUrl) && !owner.fragment.orderUrl.contains("alipay.com")) {
      if (owner.fragment.webViewNavigationMaintainer !=null) {
        owner.fragment.webViewNavigationMaintainer.pushHistory(owner.fragment.orderUrl);
      }
    }
    owner.webView.loadUrl(owner.fragment.orderUrl);
    owner.fragment.orderUrl = null;
  }
}
