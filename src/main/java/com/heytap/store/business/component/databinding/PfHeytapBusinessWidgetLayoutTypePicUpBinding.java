/*
 * Looks up and holds the six views of a paged navigation layout: a background image, a
 * gesture-handling ViewPager2 container, a header, a banner indicator, a second ViewPager2 and a
 * constraint layout. inflate attaches the layout's views to the given parent and hands that parent
 * to bind, so the parent becomes the binding's root. bind looks the ids up one by one in a fixed
 * order and returns an instance only when all six were found; otherwise it throws a
 * NullPointerException carrying the resource name of the first one missing.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.store.base.widget.recycler.BannerIndicatorView;
import com.heytap.store.business.component.view.OStoreHeaderView;
import com.heytap.store.business.component.widget.OStoreGestureSolveViewPager2;
import com.oplus.member.R;

public final class PfHeytapBusinessWidgetLayoutTypePicUpBinding implements ViewBinding {
    /**
     * The view that was searched by bind; when created through inflate it is the caller's parent
     * group.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView storeNavigationBg;

    /**
     * Typed as the gesture-handling pager subclass, so the view with this id must be that class or
     * a subclass of it.
     */
    @NonNull
    public final OStoreGestureSolveViewPager2 storeNavigationContainer;

    @NonNull
    public final OStoreHeaderView storeNavigationHeader;

    @NonNull
    public final BannerIndicatorView storeNavigationIndicator;

    /**
     * A plain ViewPager2, held apart from the container pager above under its own id.
     */
    @NonNull
    public final ViewPager2 storeNavigationVp;

    @NonNull
    public final ConstraintLayout storePagingNavigation;

    /**
     * Private, so the only way to get an instance is through bind after all six lookups succeeded.
     */
    private PfHeytapBusinessWidgetLayoutTypePicUpBinding(@NonNull View rootView,
            @NonNull ImageView storeNavigationBg,
            @NonNull OStoreGestureSolveViewPager2 storeNavigationContainer,
            @NonNull OStoreHeaderView storeNavigationHeader,
            @NonNull BannerIndicatorView storeNavigationIndicator,
            @NonNull ViewPager2 storeNavigationVp, @NonNull ConstraintLayout storePagingNavigation) {
        this.rootView = rootView;
        this.storeNavigationBg = storeNavigationBg;
        this.storeNavigationContainer = storeNavigationContainer;
        this.storeNavigationHeader = storeNavigationHeader;
        this.storeNavigationIndicator = storeNavigationIndicator;
        this.storeNavigationVp = storeNavigationVp;
        this.storePagingNavigation = storePagingNavigation;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PfHeytapBusinessWidgetLayoutTypePicUpBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent explicitly, since the layout is attached to it and bind uses it as
        // the search root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaching to parent means the inflated views become children of parent, which is why
        // bind is given parent itself.
        inflater.inflate(R.layout.pf_heytap_business_widget_layout_type_pic_up, parent);
        return bind(parent);
    }

    @NonNull
    public static PfHeytapBusinessWidgetLayoutTypePicUpBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so when a lookup fails it still names the view that was not
        // found.
        int id;
        // Breaking out of this labeled block on the first null result skips the constructor and
        // goes straight to the exception.
        missingId: {
            id = R.id.store_navigation_bg;
            ImageView storeNavigationBg = ViewBindings.findChildViewById(rootView, id);
            if (storeNavigationBg == null) {
                break missingId;
            }

            // Checked second; a missing container is reported even when later views such as the
            // indicator would also be absent.
            id = R.id.store_navigation_container;
            OStoreGestureSolveViewPager2 storeNavigationContainer = ViewBindings.findChildViewById(rootView, id);
            if (storeNavigationContainer == null) {
                break missingId;
            }

            id = R.id.store_navigation_header;
            OStoreHeaderView storeNavigationHeader = ViewBindings.findChildViewById(rootView, id);
            if (storeNavigationHeader == null) {
                break missingId;
            }

            id = R.id.store_navigation_indicator;
            BannerIndicatorView storeNavigationIndicator = ViewBindings.findChildViewById(rootView, id);
            if (storeNavigationIndicator == null) {
                break missingId;
            }

            id = R.id.store_navigation_vp;
            ViewPager2 storeNavigationVp = ViewBindings.findChildViewById(rootView, id);
            if (storeNavigationVp == null) {
                break missingId;
            }

            id = R.id.store_paging_navigation;
            ConstraintLayout storePagingNavigation = ViewBindings.findChildViewById(rootView, id);
            if (storePagingNavigation == null) {
                break missingId;
            }

            return new PfHeytapBusinessWidgetLayoutTypePicUpBinding(rootView,
                    storeNavigationBg, storeNavigationContainer, storeNavigationHeader,
                    storeNavigationIndicator, storeNavigationVp, storePagingNavigation);
        }
        // For example, with the first three views present and store_navigation_indicator absent,
        // the lookup stops there and the message ends with :id/store_navigation_indicator in
        // package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
