package com.heytap.store.homemodule.utils;

import androidx.fragment.app.Fragment;

/** What the home list's nested-scroll listener asks of the page that hosts it, and how it tells it back. */
public interface FragmentStateCallback {

    boolean isTabVisible();

    float getTabLayoutHeight();

    /** Fades the page's tab row; [progress] runs from 0 (shown) to -1 (folded away). */
    void changeTabVisible(float progress);

    float getTopPadding();

    Fragment getParentFragment();

    boolean isDisablePullDownRefresh();
}
