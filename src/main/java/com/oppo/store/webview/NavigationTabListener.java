/*
 * Responds to tab selection in the web browser fragment. Tab 0 shows the browser toolbar, hides
 * the tab bar view and posts a status-bar reset. Any other tab posts a top padding equal to the
 * tab bar height. Each selection is reported to the page through BridgeResponse. A statistics
 * click is logged for every selection except the first.
 */
package com.oppo.store.webview;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.heytap.store.base.core.statistics.StatisticsUtil;
import navigation.NavigationTabHolder;
import bridge.BridgeResponse;

class NavigationTabListener implements TabLayout.OnTabSelectedListener {
  final WebBrowserFragment2 fragment;
  final NavigationTabHolder tabHolder;

  NavigationTabListener(WebBrowserFragment2 fragment, NavigationTabHolder tabHolder) {
    this.fragment = fragment;
    this.tabHolder = tabHolder;
  }

  @Override public void onTabSelected(TabLayout.Tab tab) {
    // A selection that arrives after the fragment is detached does nothing.
    if (!fragment.isAdded()) return;
    int position = tab.getPosition();
    if (position == 0) {
      fragment.setTabFlag(true);
      fragment.getBrowserToolbar().setVisibility(View.VISIBLE);
      if (tabHolder.getTabBarView() != null) {
        tabHolder.getTabBarView().setVisibility(View.GONE);
      }
      fragment.setIsShowNagevtion(false);
      // Posting delays the work until the container's queued layout has run, after the visibility
      // changes above.
      fragment.mWebviewContainer.post(new TabContentStatusBarRunnable(this));
    } else {
      fragment.setTabFlag(false);
      // Posted so the tab bar has been measured before its height is read;
      // TabContentPaddingRunnable uses getMeasuredHeight.
      fragment.mWebviewContainer.post(new TabContentPaddingRunnable(this));
    }
    // The position is sent as text, so tab 2 is sent as "2".
    BridgeResponse.send(position + "", "success", fragment.mWebView);
    if (fragment.getTabStrings() != null && !fragment.isFirstSelectTab()) {
      // Guards the index: with three tab strings, position 3 would be out of range and is not
      // logged.
      if (fragment.getTabStrings().length > position &&
          tabHolder.getTitleView() != null) {
        StatisticsUtil.nagvationClk(fragment.getTabStrings()[position],
            fragment.mWebView.getUrl(),
            tabHolder.getTitleView().getText().toString());
      }
    }
    // Cleared after the check above, so only the very first selection skips the statistics call.
    fragment.setIsFirstSelectTab(false);
  }

  @Override public void onTabUnselected(TabLayout.Tab tab) {

  }

  @Override public void onTabReselected(TabLayout.Tab tab) {

  }
}
