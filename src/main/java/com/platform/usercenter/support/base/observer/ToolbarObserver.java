package com.platform.usercenter.support.base.observer;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.member.R;
import com.platform.usercenter.support.base.interfaces.IToolbarPage;

/**
 * Binds the common toolbar frame (usercenter_ui_activity_fragment_toolbar) of a page: the title is
 * the page title, and in an activity the toolbar is its action bar with the up button.
 */
public class ToolbarObserver {
    private final IToolbarPage mPage;
    private AppBarLayout mAppBarLayout;
    private COUIToolbar mToolbar;
    private View mErrorView;

    public ToolbarObserver(IToolbarPage page) {
        mPage = page;
    }

    public void initView(View root) {
        mAppBarLayout = root.findViewById(R.id.abl);
        mToolbar = root.findViewById(R.id.toolbar);
        mErrorView = root.findViewById(R.id.error_view);
        mToolbar.setTitle(mPage.getPageTitle());
        if (mPage instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) mPage;
            activity.setSupportActionBar(mToolbar);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    public AppBarLayout getColorAppBarLayout() {
        return mAppBarLayout;
    }

    /**
     * The frame's loading/error view (a MwsLoadingErrorView), hidden until a page shows it.
     */
    public View getErrorView() {
        return mErrorView;
    }

    public COUIToolbar getToolbar() {
        return mToolbar;
    }
}
