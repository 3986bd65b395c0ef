// Stand-in for the device maker's UI kit (no registry serves it): a page transformer that keeps a margin between pages,
// doing what ViewPager2's (final) MarginPageTransformer does.
package com.garberex.appcompat.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

public class COUIMarginPageTransformer implements ViewPager2.PageTransformer {

    private final MarginPageTransformer mMargin;

    public COUIMarginPageTransformer(@Px int marginPx) {
        mMargin = new MarginPageTransformer(marginPx);
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        mMargin.transformPage(page, position);
    }
}
