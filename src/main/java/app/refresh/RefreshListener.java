/*
 * Callback receiving the RefreshLayout whose refresh it should handle.
 */
package app.refresh;

import refresh.RefreshLayout;

public interface RefreshListener {
	void onRefresh(RefreshLayout layout);
}
