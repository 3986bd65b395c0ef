/*
 * Control surface that a refresh layout gives to its headers. It covers the refresh state, header
 * height and pinning, enabling refresh, and moving or animating the spinner offset. Most methods
 * return the kernel so calls can be chained.
 */
package refresh;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshKernel {
    /** 获取刷新布局 */
    RefreshLayout getRefreshLayout();

    /**
     * Moves the layout to the given refresh state.
     */
    RefreshKernel setState(RefreshState state);

    /**
     * 设置指定的 Header 的高度
     *
     * @param header Header 需要设置高度的 Header
     * @param height 高度
     */
    RefreshKernel setHeaderHeight(RefreshHeader header, int height);

    /**
     * 设置Footer是否固定
     */
    RefreshKernel setFooterPinned(RefreshHeader footer, boolean footerPinned);

    /**
     * 设置Header是否固定
     */
    RefreshKernel setHeaderPinned(RefreshHeader header, boolean headerPinned);


    /**
     * 恢复到初始状态
     */
    RefreshKernel resetState();

    /**
     * 开启/关闭下拉刷新功能
     */
    RefreshKernel setEnableRefresh(boolean enable);
    /** 创建位移动画 */
    ValueAnimator createOffsetAnimator(int endSpinner);
    /** 移动指定位移 */
    RefreshKernel moveOffset(int offset, boolean isDragging);
    /** 快速滑动到指定高度 */
    RefreshKernel animateOffsetWithVelocity(int endSpinner, float duration, float velocity);
}
