package ui.refresh;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import refresh.RefreshLayout;

/**
 * Receives the previous and new RefreshState for the given RefreshLayout.
 */
public interface OnStateChangedListener {
   void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
