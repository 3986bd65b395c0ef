package ui.refresh;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import refresh.RefreshView;

/**
 * Receives the previous and new RefreshState for the given RefreshView.
 */
public interface OnStateChangedListener {
   void onStateChanged(RefreshView refreshLayout, RefreshState oldState, RefreshState newState);
}
