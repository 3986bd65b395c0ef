/*
 * Looks up four required views, a background image, a header view, a recycler view and a paging
 * ConstraintLayout, beneath a given root and keeps them for typed access. inflate adds the
 * layout's views directly to the parent and then binds that parent, while bind can be used on any
 * view whose subtree holds all four ids. Lookups run in a fixed order inside a labeled block. The
 * first id that cannot be found stops the search and is reported by resource name in a
 * NullPointerException, so no binding is ever built with a missing view.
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

/** The views of pf_heytap_business_widget_layout_type_pic_up_not_white_back_large_screen (inflated into the caller's parent, which is the root). */
public final class PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackLargeScreenBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the caller's parent, not a view from
   * the layout.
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

  private PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackLargeScreenBinding(@NonNull View rootView, @NonNull ImageView storeNavigationBg, @NonNull OStoreHeaderView storeNavigationHeader, @NonNull OStoreGestureSolveRecyclerView storeNavigationRv, @NonNull ConstraintLayout storePagingNavigation) {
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

  /**
   * The parent is required because the layout's views are added straight into it and it then
   * serves as the root.
   */
  @NonNull
  public static PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackLargeScreenBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards the null case explicitly even though the parameter is annotated non-null, failing
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent.
    inflater.inflate(R.layout.pf_heytap_business_widget_layout_type_pic_up_not_white_back_large_screen, parent);
    return bind(parent);
  }

  @NonNull
  public static PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackLargeScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so when a break leaves the block, id names
    // exactly the view that was missing.
    missingId: {
      id = R.id.store_navigation_bg;
      ImageView storeNavigationBg = ViewBindings.findChildViewById(rootView, id);
      // Breaking here skips the remaining lookups and the constructor, landing on the error path.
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

      // Reached only when all four lookups succeeded.
      return new PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackLargeScreenBinding(rootView, storeNavigationBg, storeNavigationHeader, storeNavigationRv, storePagingNavigation);
    }
    // getResourceName gives a package:type/entry string, so a missing header yields a message
    // ending in the header's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
