package app.refresh;

import refreshlayout.RefreshLayoutView;

public interface RefreshListener {
	void onRefresh(RefreshLayoutView layout);
}
