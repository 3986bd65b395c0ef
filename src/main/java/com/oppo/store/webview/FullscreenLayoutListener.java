/*
 * Waits for the first layout pass of the fragment's fullscreen holder, then schedules
 * FullscreenRevealRunnable to show the custom view 100 ms later.
 */
package com.oppo.store.webview;

import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;

class FullscreenLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final WebBrowserFragment2 fragment;
  final View view;
  final WebChromeClient.CustomViewCallback callback;

  FullscreenLayoutListener(WebBrowserFragment2 fragment, View view, WebChromeClient.CustomViewCallback callback) {
    this.fragment = fragment;
    this.view = view;
    this.callback = callback;
  }

  @Override public void onGlobalLayout() {
    // Removing itself first makes this run once; otherwise every later layout pass would post
    // another reveal.
    WebBrowserFragment2.getFullscreenHolder(fragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
    view.postDelayed(new FullscreenRevealRunnable(this), 100);
  }
}
