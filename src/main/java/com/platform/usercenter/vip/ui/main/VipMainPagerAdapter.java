package com.platform.usercenter.vip.ui.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the main screen's ViewPager2: one fragment per tab, in tab order, held in the host
 * fragment's child FragmentManager.
 */
public class VipMainPagerAdapter extends FragmentStateAdapter {
    private final Fragment mHost;
    private final List<Fragment> mFragments;

    public VipMainPagerAdapter(@NonNull Fragment host, List<Fragment> fragments) {
        super(host);
        mHost = host;
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }

    /**
     * Shows the selected tab's fragment again if it was hidden (hideAllFragment hides the current
     * one when the tabs are cleared).
     */
    public void realShowFragment(int position) {
        if (position < 0 || position >= mFragments.size()) {
            return;
        }
        Fragment fragment = mFragments.get(position);
        FragmentManager manager = mHost.getChildFragmentManager();
        if (fragment.isAdded() && fragment.isHidden() && fragment.getParentFragmentManager() == manager
                && !manager.isDestroyed()) {
            manager.beginTransaction().show(fragment).commitNowAllowingStateLoss();
        }
    }
}
