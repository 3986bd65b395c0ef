/*
 * Looks up and holds the four views of a navigation layout for large screens: a background image,
 * a header, a gesture-handling recycler view and a constraint layout. inflate attaches the
 * layout's views to the given parent and then binds that parent, which becomes the root. bind
 * checks each id in a fixed order and either returns an instance with all four views or throws
 * naming the first id it could not find.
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

import com.heytap.store.business.component.view.OStoreHeaderView;
import com.heytap.store.business.component.widget.OStoreGestureSolveRecyclerView;
import com.oplus.member.R;

public final class PfHeytapBusinessWidgetLayoutTypePicUpLargeScreenBinding implements ViewBinding {
    /**
     * The searched view; when created through inflate, it is the parent passed by the caller.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView storeNavigationBg;

    @NonNull
    public final OStoreHeaderView storeNavigationHeader;

    /**
     * The view under this id must be the gesture-handling recycler subclass for the lookup to be
     * assigned here.
     */
    @NonNull
    public final OStoreGestureSolveRecyclerView storeNavigationRv;

    @NonNull
    public final ConstraintLayout storePagingNavigation;

    /**
     * Private, so instances only come from bind once all four references have been found.
     */
    private PfHeytapBusinessWidgetLayoutTypePicUpLargeScreenBinding(@NonNull View rootView,
            @NonNull ImageView storeNavigationBg,
            @NonNull OStoreHeaderView storeNavigationHeader,
            @NonNull OStoreGestureSolveRecyclerView storeNavigationRv,
            @NonNull ConstraintLayout storePagingNavigation) {
        this.rootView = rootView;
        this.storeNavigationBg = storeNavigationBg;
        this.storeNavigationHeader = storeNavigationHeader;
        this.storeNavigationRv = storeNavigationRv;
        this.storePagingNavigation = storePagingNavigation;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PfHeytapBusinessWidgetLayoutTypePicUpLargeScreenBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Refuses a null parent because the layout is attached to it and bind searches it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Since the views are attached to parent, bind is handed parent as the root to search.
        inflater.inflate(R.layout.pf_heytap_business_widget_layout_type_pic_up_large_screen, parent);
        return bind(parent);
    }

    @NonNull
    public static PfHeytapBusinessWidgetLayoutTypePicUpLargeScreenBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after a break it names the missing view.
        int id;
        // A failed lookup breaks out here, skipping construction and reaching the exception below.
        missingId: {
            id = R.id.store_navigation_bg;
            ImageView storeNavigationBg = ViewBindings.findChildViewById(rootView, id);
            if (storeNavigationBg == null) {
                break missingId;
            }

            id = R.id.store_navigation_header;
            OStoreHeaderView storeNavigationHeader = ViewBindings.findChildViewById(rootView, id);
            if (storeNavigationHeader == null) {
                break missingId;
            }

            id = R.id.store_navigation_rv;
            OStoreGestureSolveRecyclerView storeNavigationRv = ViewBindings.findChildViewById(rootView, id);
            if (storeNavigationRv == null) {
                break missingId;
            }

            id = R.id.store_paging_navigation;
            ConstraintLayout storePagingNavigation = ViewBindings.findChildViewById(rootView, id);
            if (storePagingNavigation == null) {
                break missingId;
            }

            return new PfHeytapBusinessWidgetLayoutTypePicUpLargeScreenBinding(rootView,
                    storeNavigationBg, storeNavigationHeader, storeNavigationRv,
                    storePagingNavigation);
        }
        // getResourceName yields the package:id/name form; for example, a layout lacking
        // store_navigation_header fails on the second check, and the message ends with
        // :id/store_navigation_header.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
