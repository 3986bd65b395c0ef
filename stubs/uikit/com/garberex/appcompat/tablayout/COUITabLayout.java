// Stand-in for the device maker's UI kit (no registry serves it): the kit's tab strip, a thin Material TabLayout.
package com.garberex.appcompat.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class COUITabLayout extends TabLayout {

    public COUITabLayout(Context context) {
        super(context);
    }

    public COUITabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUITabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
