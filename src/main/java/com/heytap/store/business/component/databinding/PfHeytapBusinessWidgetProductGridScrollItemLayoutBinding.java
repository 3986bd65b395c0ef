/*
 * Binds the grid scroll item layout, a ConstraintLayout root with a Banner and a
 * BannerIndicatorView, to typed fields. Both inflate overloads build the view tree and pass its
 * root to bind, which finds the two children by id or throws.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.store.base.widget.banner.Banner;
import com.heytap.store.base.widget.recycler.BannerIndicatorView;
import com.oplus.member.R;

public final class PfHeytapBusinessWidgetProductGridScrollItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final BannerIndicatorView indicatorProduct;

  @NonNull
  public static PfHeytapBusinessWidgetProductGridScrollItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PfHeytapBusinessWidgetProductGridScrollItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is always the layout's own root; the parent
    // only supplies layout params, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.pf_heytap_business_widget_product_grid_scroll_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PfHeytapBusinessWidgetProductGridScrollItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull BannerIndicatorView indicatorProduct) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicatorProduct = indicatorProduct;
  }

  @NonNull
  public static PfHeytapBusinessWidgetProductGridScrollItemLayoutBinding bind(@NonNull View rootView
      ) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the first
    // missing child; banner is checked before the indicator.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator_product;
      BannerIndicatorView indicatorProduct = ViewBindings.findChildViewById(rootView, id);
      if (indicatorProduct == null) {
        break missingId;
      }

      return new PfHeytapBusinessWidgetProductGridScrollItemLayoutBinding((ConstraintLayout) rootView, banner, indicatorProduct);
    }
    // Turns the numeric id into its full resource name, so a missing indicator yields a message
    // naming indicator_product.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
