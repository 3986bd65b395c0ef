package ui.refresh;

import refresh.RefreshLayout;

/**
 * Receives the RefreshLayout on which load-more is requested.
 */
public interface OnLoadMoreListener {
   void onLoadMore(RefreshLayout refreshLayout);
}
