/*
 * Receives two flags saying whether refresh and load-more are possible.
 */
package ui.refresh;

public interface RefreshListener {
   void onStateUpdate(boolean canRefresh, boolean canLoadMore);
}
