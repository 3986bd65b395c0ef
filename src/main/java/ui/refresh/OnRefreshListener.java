package ui.refresh;

import refresh.RefreshLayout;

/**
 * Receives the RefreshLayout on which refresh is requested.
 */
public interface OnRefreshListener {
   void onRefresh(RefreshLayout refreshLayout);
}
