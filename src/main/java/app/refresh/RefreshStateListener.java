/*
 * Callback receiving a RefreshLayout together with its previous and new RefreshState.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import refresh.RefreshLayout;

public interface RefreshStateListener {
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
