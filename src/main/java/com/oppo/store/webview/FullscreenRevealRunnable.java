/*
 * Shows the fullscreen custom view after the delay set by FullscreenLayoutListener. It fades the
 * view in and hands the view and its callback to the fragment.
 */
package com.oppo.store.webview;

import android.view.View;

import com.oppo.store.webview.util.WebViewUtils;

class FullscreenRevealRunnable implements Runnable {
  final FullscreenLayoutListener owner;

  FullscreenRevealRunnable(FullscreenLayoutListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Runs 100 ms after it was posted, so it checks again that the fragment is attached and its
    // activity is alive. requireActivity below would throw if the fragment had been detached.
    if (owner.fragment.isAdded() && owner.fragment.getActivity() != null && !owner.fragment.getActivity().isFinishing()) {
        View decorView = owner.view;

        decorView.setVisibility(View.VISIBLE);
        // Alpha is set to 0 first so the 260 ms animation fades from invisible to fully opaque.
        decorView.setAlpha(0.0f);
       decorView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(260).start();
        WebBrowserFragment2.setCustomView(owner.fragment, owner.view);
        WebViewUtils.INSTANCE.setFullScreen(owner.fragment.requireActivity(), false);

      WebBrowserFragment2.setCustomViewCallback(owner.fragment, owner.callback);
    }
  }
}
