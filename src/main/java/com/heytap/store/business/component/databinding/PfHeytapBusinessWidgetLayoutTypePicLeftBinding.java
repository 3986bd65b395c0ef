/*
 * Looks up and holds the four views of a navigation layout: a background image, a header, a
 * gesture-handling recycler view and a constraint layout. inflate attaches the layout's views to
 * the given parent and then calls bind on that parent, so the parent itself becomes the binding's
 * root. bind searches for the views in a fixed order and either returns an instance with every
 * field set or throws naming the first id it could not find.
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

public final class PfHeytapBusinessWidgetLayoutTypePicLeftBinding implements ViewBinding {
    /**
     * The view that bind searched; after inflate this is the parent that was passed in, not a
     * newly created child.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView storeNavigationBg;

    @NonNull
    public final OStoreHeaderView storeNavigationHeader;

    @NonNull
    public final OStoreGestureSolveRecyclerView storeNavigationRv;

    @NonNull
    public final ConstraintLayout storePagingNavigation;

    /**
     * Private, so instances come only from bind, which has already checked every reference for
     * null.
     */
    private PfHeytapBusinessWidgetLayoutTypePicLeftBinding(@NonNull View rootView, @NonNull ImageView storeNavigationBg,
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
    public static PfHeytapBusinessWidgetLayoutTypePicLeftBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected up front because the layout is attached to it and it becomes
        // the search root for bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so bind has to search
        // parent rather than a returned child.
        inflater.inflate(R.layout.pf_heytap_business_widget_layout_type_pic_left, parent);
        return bind(parent);
    }

    @NonNull
    public static PfHeytapBusinessWidgetLayoutTypePicLeftBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the view that
        // was missing.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the constructor and falling
        // through to the error path below.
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

            return new PfHeytapBusinessWidgetLayoutTypePicLeftBinding(rootView,
                    storeNavigationBg, storeNavigationHeader, storeNavigationRv,
                    storePagingNavigation);
        }
        // getResourceName gives the package:id/name form of the id; for example, if the background
        // and header are found but store_navigation_rv is not, the message ends with
        // :id/store_navigation_rv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
