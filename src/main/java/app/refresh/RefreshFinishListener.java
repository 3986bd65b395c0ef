/*
 * Callback reporting a finished refresh, its success, and whether more remains.
 */
package app.refresh;

public interface RefreshFinishListener {
	void onRefreshFinish(boolean success, boolean hasMore);
}
