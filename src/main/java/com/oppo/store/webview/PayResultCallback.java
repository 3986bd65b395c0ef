/*
 * Handles the Alipay H5 payment result for the browser fragment. It tells the fragment whether
 * payment succeeded and loads the follow-up page on the UI thread.
 */
package com.oppo.store.webview;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.app.H5PayCallback;
import payment.PayResult;

class PayResultCallback implements H5PayCallback {
  final WebBrowserFragment2 fragment;
  final WebView webView;

  PayResultCallback(WebBrowserFragment2 fragment, WebView webView) {
    this.fragment = fragment;
    this.webView = webView;
  }

  @Override public void onPayResult(final PayResult payresutl) {
    if (!fragment.isAdded()) return;
    // The result URL is handled apart from the status. With status 6001 or 4000, a saved order URL
    // and a non-empty result URL, both runnables are posted: the order page first, then the result
    // URL.
    final String url = payresutl.getResult();
    // An empty status skips both notifyAlipayResult calls but still goes on to the URL handling
    // below.
    String resultStatus = payresutl.getResultStatus();
    if (!TextUtils.isEmpty(resultStatus)) {
      // Statuses 6001 and 4000 fall back to the pending order page
      if ("6001".equals(resultStatus) || "4000".equals(resultStatus)) {
        fragment.notifyAlipayResult(false);
        if (TextUtils.isEmpty(fragment.orderUrl)) {
          // Returning here also skips the result-URL navigation below.
          return;
        }
        if (fragment.getActivity() != null) {
          fragment.getActivity().runOnUiThread(new OrderUrlLoadRunnable(this));
        }
      } else {
        // Any other non-empty status counts as success.
        fragment.notifyAlipayResult(true);
      }
    }
    if (TextUtils.isEmpty(url)) {
      return;
    }
    if (fragment.getActivity() != null) {
      fragment.getActivity().runOnUiThread(new PayResultNavigateRunnable(this, url));
    }
  }
}
