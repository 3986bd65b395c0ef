/*
 * Sets how long a CustomBanner takes to smooth-scroll between pages by replacing the
 * LinearLayoutManager inside its ViewPager2. reflectLayoutManager builds the new manager and sets
 * it on the inner RecyclerView. It also writes it into ViewPager2's private fields and two of its
 * helpers, so they all refer to one manager. Any exception is printed and swallowed, so the steps
 * done before the failure stay in effect. The manager also reserves offscreen layout space from
 * the banner's page limit.
 */
package com.platform.usercenter.shop.common.widget.banner;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;

public class CustomScrollSpeedManger extends LinearLayoutManager {
    private CustomBanner banner;

    public CustomScrollSpeedManger(CustomBanner banner, LinearLayoutManager linearLayoutManager) {

        // Only the orientation is copied from the old manager; reverse layout is always false.
        super(banner.getContext(), linearLayoutManager.getOrientation(), false);

        this.banner = banner;

    }

    public static void reflectLayoutManager(CustomBanner banner) {
        // Scroll times under 100 leave ViewPager2's own manager and scroll speed untouched.
        if (banner.getScrollTime() < 100) {
            return;
        }
        try {
            ViewGroup viewPager2 = banner.getViewPager2();

            // Takes child 0 as the RecyclerView; a failed cast is caught below.
            RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);

            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

            RecyclerView.LayoutManager old = recyclerView.getLayoutManager();
            if (old == null) return;
            CustomScrollSpeedManger customVPLayoutManger = new CustomScrollSpeedManger(banner, (LinearLayoutManager) old);
            recyclerView.setLayoutManager(customVPLayoutManger);

            // Field names must match ViewPager2's private fields. A NoSuchFieldException skips the
            // remaining updates after the RecyclerView has already been switched.
            Field mLayoutManager = ViewPager2.class.getDeclaredField("mLayoutManager");

            mLayoutManager.setAccessible(true);

            mLayoutManager.set(viewPager2, customVPLayoutManger);

            Field pageTransformerAdapterField = ViewPager2.class.getDeclaredField("mPageTransformerAdapter");
            pageTransformerAdapterField.setAccessible(true);
            Object mPageTransformerAdapter = pageTransformerAdapterField.get(viewPager2);
            if (mPageTransformerAdapter != null) {
                Field mLayoutManager2 = mPageTransformerAdapter.getClass()
                        .getDeclaredField("mLayoutManager");
                mLayoutManager2.setAccessible(true);
                mLayoutManager2.set(mPageTransformerAdapter, customVPLayoutManger);
            }

            Field scrollEventAdapterField = ViewPager2.class.getDeclaredField("mScrollEventAdapter");
            scrollEventAdapterField.setAccessible(true);
            Object mScrollEventAdapter = scrollEventAdapterField.get(viewPager2);
            if (mScrollEventAdapter != null) {
                Field mLayoutManager2 = mScrollEventAdapter.getClass()
                        .getDeclaredField("mLayoutManager");
                mLayoutManager2.setAccessible(true);
                mLayoutManager2.set(mScrollEventAdapter, customVPLayoutManger);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page size along the scroll axis minus padding: a 1080px-wide view with 24px of left and
     * right padding gives 1032.
     */
    private int getPageSize(RecyclerView recyclerView) {
        return getOrientation() == VERTICAL ? recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom() :
                recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
    }

    /**
     * With the default limit, RecyclerView decides. Otherwise each side gets pageSize times limit:
     * 1032 × 2 = 2064px.
     */
    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        int pageLimit = banner.getViewPager2().getOffscreenPageLimit();
        if (pageLimit == ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace);
            return;
        }
        final int offscreenSpace = getPageSize(banner.getRecyclerView()) * pageLimit;
        extraLayoutSpace[0] = offscreenSpace;
        extraLayoutSpace[1] = offscreenSpace;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int calculateTimeForDeceleration(int dx) {
                return getBanner(CustomScrollSpeedManger.this).getScrollTime();
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * Static accessor used by the anonymous scroller to reach the banner field.
     */
    static CustomBanner getBanner(CustomScrollSpeedManger manger) {
        return manger.banner;
    }
}
