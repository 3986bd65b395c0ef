/*
 * Clears the WebView container's padding for the first tab. It first sets the status bar through
 * SystemUiHelper, passing 1.0F and black "#000000", when the fragment reports a window video.
 */
package com.oppo.store.webview;

import com.heytap.store.base.core.navigation.SystemUiHelper;

class TabContentStatusBarRunnable implements Runnable {
  final NavigationTabListener owner;

  TabContentStatusBarRunnable(NavigationTabListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.fragment.isAdded() && owner.fragment.mWebviewContainer != null) {
      // The status bar call needs the activity, so it is skipped when none is attached, but the
      // padding is still reset.
      if (owner.fragment.isHasWindowVideo() && owner.fragment.getActivity() != null) {
        SystemUiHelper.setStatusBarWebView(owner.fragment.getActivity(),
            owner.fragment.mSystemBarTintManager, 1.0F, "#000000");
      }
      owner.fragment.mWebviewContainer.setPadding(0, 0, 0, 0);
    }
  }
}
