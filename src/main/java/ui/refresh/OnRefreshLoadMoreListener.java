/*
 * Combines the refresh and load-more callbacks so one object can handle both.
 */
package ui.refresh;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
