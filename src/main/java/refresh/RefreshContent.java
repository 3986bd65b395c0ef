/*
 * Contract for the scrollable content inside a pull-to-refresh layout. It reports whether it is at
 * the top or bottom, scrolls on request, can have scrolling switched off, and receives forwarded
 * touch events.
 */
package refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

public interface RefreshContent {
    /** 设置刷新组件 */
    void setRefreshInternal(RefreshHeader mChildRefreshInternal);

    /**
     * Binds the content to the kernel together with the header and footer views it moves relative
     * to.
     */
    void bindScrollViews(RefreshKernel mRefreshKernel, View mHeaderView, View mFooterView);

    /** 获取刷新内容可滚动的视图 */
    View getScrollableView();
    /** 获取刷新内容布局根视图 */
    View getView();
    /** 内容是否滑动到顶 */
    boolean isAtTop();
    /** 内容是否滑动到底部 */
    boolean isAtBottom();
    /** 内容滑动偏移量监听回调 */
    ValueAnimator.AnimatorUpdateListener createScrollListener(int offset);
    /** 滚动内容 */
    void scrollContent(int dx, int dy, int duration);
    /** 是否启用滚动事件 */
    void setEnableScroll(boolean enable);
    /** 视图层触摸事件分发 */
    void dispatchMotionEvent(MotionEvent event);
}
