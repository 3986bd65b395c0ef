/*
 * Decides, event by event, whether the nearest ViewPager above this web view may take over a
 * gesture. onTouchEvent finds that ancestor and keeps it out of single-finger drags until
 * onOverScrolled reports that horizontal scrolling hit an edge. Multi-finger gestures always stay
 * with the web view. Every event still reaches the WebView's own handler afterwards.
 */
package com.oppo.store.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

public class ScrollInterceptWebView extends CrashCatchWebView {
    private boolean isShow = false;
    /**
     * Set by the latest onOverScrolled call and cleared on each ACTION_DOWN, so it only reflects
     * the gesture in progress.
     */
    private boolean clampedX =false;
    private ViewParent scrollParent;
    public ScrollInterceptWebView(Context context) {
        super(context);
    }

    public ScrollInterceptWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollInterceptWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Walks up the parent chain recursively and returns the first ViewPager. It stops with null at
     * the top of the chain or at a parent that is not a View, such as the view root.
     */
    private ViewParent findViewPagerParent(View child){
        if (child.getParent()==null){
            return null;
        }
        if (child.getParent() instanceof ViewPager){
            return child.getParent();
        }else if (child.getParent() instanceof View){
            return findViewPagerParent((View)child.getParent());
        }else {
            return null;
        }
    }

    public boolean getIsShow(){
        return isShow;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        this.clampedX = clampedX;
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A null result is not treated as final: the lookup is retried on each event until a pager
        // turns up.
        if (scrollParent==null){
            scrollParent = findViewPagerParent(this);
        }
        if (event.getPointerCount() == 1) {//单手指
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    clampedX = false;
                    if(scrollParent!=null){
                        scrollParent.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                // Example: with the page scrolled fully right, a further leftward drag makes
                // onOverScrolled report clampedX true, so this passes false and the pager may
                // intercept and flip pages. While the page can still scroll sideways it passes
                // true.
                case MotionEvent.ACTION_MOVE:
                    if(scrollParent!=null){
                        scrollParent.requestDisallowInterceptTouchEvent(!clampedX);
                    }

                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:

                // UP, CANCEL and any other single-pointer action fall through to here and hand
                // interception back to the pager.
                default:
                    if(scrollParent!=null){
                        scrollParent.requestDisallowInterceptTouchEvent(false);
                    }
                    break;
            }
        } else {
            // Two or more pointers, as in a pinch, keep the pager from intercepting whatever the
            // edge state.
            if(scrollParent!=null){
                scrollParent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
