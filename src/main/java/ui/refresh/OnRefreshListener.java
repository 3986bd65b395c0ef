package ui.refresh;

import refresh.RefreshView;

/**
 * Receives the RefreshView on which refresh is requested.
 */
public interface OnRefreshListener {
   void onRefresh(RefreshView refreshLayout);
}
