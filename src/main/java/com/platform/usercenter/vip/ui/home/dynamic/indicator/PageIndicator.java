package com.platform.usercenter.vip.ui.home.dynamic.indicator;

import android.content.Context;
import android.util.AttributeSet;

import com.garberex.appcompat.indicator.COUIPageIndicator;

/**
 * Dot indicator of the banners: one dot per page, the current one highlighted.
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
}
