package com.platform.usercenter.vip.ui.home.dynamic.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.garberex.appcompat.indicator.COUIPageIndicator;

/**
 * Dot indicator of the banners: one dot per page, the current one highlighted. Sizes are in pixels.
 */
public class PageIndicator extends COUIPageIndicator {

    public PageIndicator(Context context) {
        super(context);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalCount(int count) {
        setDotsCount(count);
    }

    public int getTotalCount() {
        return getDotsCount();
    }

    public void setRadius(int radius) {
        mDotSize = radius * 2f;
        requestLayout();
        invalidate();
    }

    public void setSpace(int space) {
        mDotSpacing = space;
        requestLayout();
        invalidate();
    }

    public void setNormalColor(int color) {
        mDotColor = color;
        invalidate();
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
        invalidate();
    }

    /**
     * Takes effect once the view sits in a parent that gives margins.
     */
    public void setMarginBottom(int marginBottom) {
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin = marginBottom;
            requestLayout();
        }
    }
}
