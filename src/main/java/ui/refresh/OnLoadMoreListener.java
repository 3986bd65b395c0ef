package ui.refresh;

import refresh.RefreshView;

/**
 * Receives the RefreshView on which load-more is requested.
 */
public interface OnLoadMoreListener {
   void onLoadMore(RefreshView refreshLayout);
}
