/*
 * Adds top padding to the fragment's WebView container equal to the tab bar's measured height. It
 * does nothing when the fragment is detached or the container or tab bar is null.
 */
package com.oppo.store.webview;

class TabContentPaddingRunnable implements Runnable {
  final NavigationTabListener owner;

  TabContentPaddingRunnable(NavigationTabListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.fragment.isAdded() && owner.fragment.mWebviewContainer != null) {
      if (owner.tabHolder.getTabBarView() == null) return;
      // A tab bar that has not been measured yet gives 0, leaving no top padding.
      owner.fragment.mWebviewContainer.setPadding(0, owner.tabHolder.getTabBarView()
          .getMeasuredHeight(), 0, 0);
    }
  }
}
