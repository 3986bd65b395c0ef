/*
 * Binds a pager-style navigation layout to typed references to its views. inflate adds the
 * layout's views straight into a required parent and then passes that parent to bind. bind looks
 * up six children by id and either returns a binding holding all of them or throws, naming the
 * first one it could not find. Because the parent itself becomes the root, the binding owns no
 * container of its own.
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

public final class PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackBinding implements ViewBinding {
  /**
   * Holds the view that bind searched: the parent passed to inflate, or whatever view a caller
   * hands to bind directly.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView storeNavigationBg;

  @NonNull
  public final OStoreGestureSolveViewPager2 storeNavigationContainer;

  @NonNull
  public final OStoreHeaderView storeNavigationHeader;

  @NonNull
  public final BannerIndicatorView storeNavigationIndicator;

  @NonNull
  public final ViewPager2 storeNavigationVp;

  @NonNull
  public final ConstraintLayout storePagingNavigation;

  private PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackBinding(@NonNull View rootView,
      @NonNull ImageView storeNavigationBg,
      @NonNull OStoreGestureSolveViewPager2 storeNavigationContainer,
      @NonNull OStoreHeaderView storeNavigationHeader,
      @NonNull BannerIndicatorView storeNavigationIndicator,
      @NonNull ViewPager2 storeNavigationVp,
      @NonNull ConstraintLayout storePagingNavigation) {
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
  public static PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a message naming it, before the inflater
    // runs; no overload of inflate exists without a parent, since the views are added into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so bind is given the parent
    // itself and searches it for the ids rather than a separate inflated root.
    inflater.inflate(R.layout.pf_heytap_business_widget_layout_type_pic_up_not_white_back, parent);
    return bind(parent);
  }

  @NonNull
  public static PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child for the error message.
    int id;
    // Each step sets id before searching, so leaving the block early leaves id at the child that
    // was missing. The order here decides which id is reported when several are absent:
    // store_navigation_bg is checked first, store_paging_navigation last.
    missingId: {
      id = R.id.store_navigation_bg;
      ImageView storeNavigationBg = ViewBindings.findChildViewById(rootView, id);
      if (storeNavigationBg == null) {
        break missingId;
      }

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

      return new PfHeytapBusinessWidgetLayoutTypePicUpNotWhiteBackBinding(rootView, storeNavigationBg,
          storeNavigationContainer, storeNavigationHeader, storeNavigationIndicator,
          storeNavigationVp, storePagingNavigation);
    }
    // getResourceName turns the numeric id into its resource name, so a missing
    // store_navigation_vp is reported by that name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
