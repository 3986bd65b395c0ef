/*
 * Minimal view of the pull-to-refresh container: its ViewGroup, its current state, and setters
 * that return the layout for chaining.
 */
package refresh;

import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshLayout {
    ViewGroup getLayout();
    /** 设置是否自动加载更多 */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);
    RefreshState getState();
    /** 设置Header最大拖动高度的比率 */
    RefreshLayout setHeaderMaxDragRate(float rate);
    RefreshLayout setEnableNestedScroll(boolean enabled);
    /** 关闭Header或Footer */
    RefreshLayout closeHeaderOrFooter();
}
