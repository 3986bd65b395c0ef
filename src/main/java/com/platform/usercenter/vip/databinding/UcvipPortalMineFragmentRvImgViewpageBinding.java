/*
 * Binds a carousel layout with a RelativeLayout root, a paging view and a page indicator. inflate
 * creates the tree and hands the root to bind. bind treats the root itself as the container field,
 * then looks up the indicator and after it the pager by id. It throws a NullPointerException
 * naming the first view it cannot find.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;
import com.platform.usercenter.vip.ui.home.dynamic.indicator.PageIndicator;
import com.platform.usercenter.vip.ui.widget.viewpager.AutoPlayViewPager;

public final class UcvipPortalMineFragmentRvImgViewpageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    
    /**
     * Not a separate view: bind fills it with the root, so it and getRoot return the same object.
     */
    @NonNull
    public final RelativeLayout ucvipPortalMineFragmentRvImgContainer;
    
    @NonNull
    public final PageIndicator ucvipPortalMineFragmentRvImgIndicator;
    
    @NonNull
    public final AutoPlayViewPager ucvipPortalMineFragmentRvImgViewpage;
    
    @NonNull
    public static UcvipPortalMineFragmentRvImgViewpageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * With attachToParent true, parent must be non-null. It is also passed to the inflater so the
     * root's layout params suit it.
     */
    @NonNull
    public static UcvipPortalMineFragmentRvImgViewpageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_img_viewpage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
    
    private UcvipPortalMineFragmentRvImgViewpageBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout ucvipPortalMineFragmentRvImgContainer, @NonNull PageIndicator ucvipPortalMineFragmentRvImgIndicator, @NonNull AutoPlayViewPager ucvipPortalMineFragmentRvImgViewpage) {
        this.rootView = rootView;
        this.ucvipPortalMineFragmentRvImgContainer = ucvipPortalMineFragmentRvImgContainer;
        this.ucvipPortalMineFragmentRvImgIndicator = ucvipPortalMineFragmentRvImgIndicator;
        this.ucvipPortalMineFragmentRvImgViewpage = ucvipPortalMineFragmentRvImgViewpage;
    }
    
    @NonNull
    public static UcvipPortalMineFragmentRvImgViewpageBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so after a failure it still names the view that was
        // not found.
        int id;
        missingId: {
            // The root needs no lookup; the cast alone decides it, failing with ClassCastException
            // if the root is not a RelativeLayout.
            RelativeLayout ucvipPortalMineFragmentRvImgContainer = (RelativeLayout) rootView;
            id = R.id.ucvip_portal_mine_fragment_rv_img_indicator;
            PageIndicator ucvipPortalMineFragmentRvImgIndicator = (PageIndicator) ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalMineFragmentRvImgIndicator != null) {
                id = R.id.ucvip_portal_mine_fragment_rv_img_viewpage;
                AutoPlayViewPager ucvipPortalMineFragmentRvImgViewpage = (AutoPlayViewPager) ViewBindings.findChildViewById(rootView, id);
                if (ucvipPortalMineFragmentRvImgViewpage != null) {
                    return new UcvipPortalMineFragmentRvImgViewpageBinding((RelativeLayout) rootView, ucvipPortalMineFragmentRvImgContainer, ucvipPortalMineFragmentRvImgIndicator, ucvipPortalMineFragmentRvImgViewpage);
                }
                // Indicator found but pager missing: id now holds the pager's id, so the message
                // at the throw names the pager.
                break missingId;
            }
            // Indicator missing: the pager is never looked up, and id still holds the indicator's
            // id.
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
