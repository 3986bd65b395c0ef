/*
 * Gives typed access to the five views of the lantern scroll-style layout. The inflate method adds
 * the layout's views to the given parent, then bind looks up each required view by id under that
 * parent. A binding exists only when all five views are found. Otherwise bind throws, naming the
 * first id it could not find.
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
import com.heytap.store.business.component.widget.OStoreScrollIndicatorView;
import com.oplus.member.R;

/** The views of pf_business_widget_lantern_scrollstyle_layout (inflated into the caller's parent, which is the root). */
public final class PfBusinessWidgetLanternScrollstyleLayoutBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or the view given to bind. It is not one of the bound
   * views, but the view they were found beneath.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final OStoreScrollIndicatorView cvOstoreView;

  @NonNull
  public final OStoreGestureSolveRecyclerView recycler;

  @NonNull
  public final ImageView storeNavigationBg;

  @NonNull
  public final OStoreHeaderView storeNavigationHeader;

  @NonNull
  public final ConstraintLayout storePagingNavigation;

  /**
   * The constructor is private, so every instance comes from bind after all lookups have
   * succeeded.
   */
  private PfBusinessWidgetLanternScrollstyleLayoutBinding(@NonNull View rootView, @NonNull OStoreScrollIndicatorView cvOstoreView, @NonNull OStoreGestureSolveRecyclerView recycler, @NonNull ImageView storeNavigationBg, @NonNull OStoreHeaderView storeNavigationHeader, @NonNull ConstraintLayout storePagingNavigation) {
    this.rootView = rootView;
    this.cvOstoreView = cvOstoreView;
    this.recycler = recycler;
    this.storeNavigationBg = storeNavigationBg;
    this.storeNavigationHeader = storeNavigationHeader;
    this.storePagingNavigation = storePagingNavigation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PfBusinessWidgetLanternScrollstyleLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the parameter's name, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to it. The returned
    // view is ignored and the parent itself is searched.
    inflater.inflate(R.layout.pf_business_widget_lantern_scrollstyle_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PfBusinessWidgetLanternScrollstyleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. A break out of this labelled block therefore
    // leaves id holding the view that was not found.
    missingId: {
      id = R.id.cv_ostore_view;
      // The lookups run in a fixed order and stop at the first view that is missing, so later ids
      // are never checked.
      OStoreScrollIndicatorView cvOstoreView = ViewBindings.findChildViewById(rootView, id);
      if (cvOstoreView == null) {
        break missingId;
      }

      id = R.id.recycler;
      OStoreGestureSolveRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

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

      id = R.id.store_paging_navigation;
      ConstraintLayout storePagingNavigation = ViewBindings.findChildViewById(rootView, id);
      if (storePagingNavigation == null) {
        break missingId;
      }

      // This point is reached only when every lookup returned a view.
      return new PfBusinessWidgetLanternScrollstyleLayoutBinding(rootView, cvOstoreView, recycler, storeNavigationBg, storeNavigationHeader, storePagingNavigation);
    }
    // This point is reached only through a break. getResourceName turns the stored id into its
    // full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
