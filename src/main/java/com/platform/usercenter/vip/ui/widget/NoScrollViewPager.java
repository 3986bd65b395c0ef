/*
 * A ViewPager whose swipe paging can be switched off and whose page changes are either all
 * animated or all instant, decided by a flag and not by each caller.
 */
package com.platform.usercenter.vip.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    /**
     * 设置是否允许滑动显示内容
     */
    private boolean noScroll = false;
    /**
     * 设置是否有动画滚动
     */
    private boolean noScrollAnim = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    /**
     * With true, every setCurrentItem call jumps to the page without animation.
     */
    public void setDisableScrollAnim(boolean disableScrollAnim) {
        noScrollAnim = disableScrollAnim;
    }

    @Override
    public void setCurrentItem(int item) {
        //判断是否允许滚动动画
        super.setCurrentItem(item, !noScrollAnim);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The caller's smoothScroll argument is ignored; only the flag set by setDisableScrollAnim
        // decides.
        super.setCurrentItem(item, !noScrollAnim);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false from both touch methods lets touches reach the child pages and stops the
        // pager from swiping, while setCurrentItem still changes pages.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(event);
    }
}
