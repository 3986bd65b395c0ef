/*
 * Looks up and holds the same six views as the paged navigation layout (a background image, a
 * gesture-handling ViewPager2 container, a header, a banner indicator, a second ViewPager2 and a
 * constraint layout) but for its dynamic layout resource. inflate attaches that resource to the
 * given parent and calls bind on the parent, which therefore becomes the root. bind checks the ids
 * in a fixed order; it builds the instance only when all six are present and otherwise throws with
 * the resource name of the first one that is absent.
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

public final class PfHeytapBusinessWidgetLayoutTypePicUpDynamicLayoutBinding implements ViewBinding {
    /**
     * The view bind searched; through inflate this is the parent group the caller supplied.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView storeNavigationBg;

    /**
     * The view found under this id must be the gesture-handling pager subclass for the assignment
     * in bind to succeed.
     */
    @NonNull
    public final OStoreGestureSolveViewPager2 storeNavigationContainer;

    @NonNull
    public final OStoreHeaderView storeNavigationHeader;

    @NonNull
    public final BannerIndicatorView storeNavigationIndicator;

    /**
     * Kept separate from the container pager above; the two are found under different ids.
     */
    @NonNull
    public final ViewPager2 storeNavigationVp;

    @NonNull
    public final ConstraintLayout storePagingNavigation;

    /**
     * Private, so instances are only built by bind, after every view reference has been found.
     */
    private PfHeytapBusinessWidgetLayoutTypePicUpDynamicLayoutBinding(@NonNull View rootView,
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
    public static PfHeytapBusinessWidgetLayoutTypePicUpDynamicLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is refused before inflating, since it is both the attach target and the
        // search root for bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout's views are attached to parent, so parent, not a returned child, is what bind
        // searches.
        inflater.inflate(R.layout.pf_heytap_business_widget_layout_type_pic_up_dynamic_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static PfHeytapBusinessWidgetLayoutTypePicUpDynamicLayoutBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it still identifies the view that was not
        // found.
        int id;
        // The first null lookup breaks out of this labeled block, so the constructor is never
        // reached with a missing view.
        missingId: {
            id = R.id.store_navigation_bg;
            ImageView storeNavigationBg = ViewBindings.findChildViewById(rootView, id);
            if (storeNavigationBg == null) {
                break missingId;
            }

            // Order matters for the error message: the container is checked before the header,
            // indicator and second pager, so its absence is the one reported.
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

            return new PfHeytapBusinessWidgetLayoutTypePicUpDynamicLayoutBinding(rootView,
                    storeNavigationBg, storeNavigationContainer, storeNavigationHeader,
                    storeNavigationIndicator, storeNavigationVp, storePagingNavigation);
        }
        // For example, if every view but store_paging_navigation is found, the loop of checks ends
        // at the last one and the message ends with :id/store_paging_navigation.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
