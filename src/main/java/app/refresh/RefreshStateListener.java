package app.refresh;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import refreshlayout.RefreshLayoutView;

public interface RefreshStateListener {
    void onStateChanged(RefreshLayoutView layout, RefreshState oldState, RefreshState newState);
}
