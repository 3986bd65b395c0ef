/*
 * Holds the six views of pf_home_item_homepage_large_card_layout as final fields: two image views,
 * a goods label view, a price view and two text views. It declares no bindable variable, so any
 * content has to be set on the views directly. Static inflate and bind overloads resolve to this
 * layout id, using DataBindingUtil's default component when none is passed.
 */
package com.heytap.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract; PfHomeItemHomepageLargeCardLayoutBindingImpl looks up the views and passes them in.
 */
public abstract class PfHomeItemHomepageLargeCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgProduct;

  @NonNull
  public final android.widget.ImageView imgWithPic;

  @NonNull
  public final com.heytap.store.base.widget.view.OStoreGoodsLabelView tvItemGoodsLabel;

  @NonNull
  public final com.heytap.store.base.widget.view.PriceTextView tvPrice;

  @NonNull
  public final android.widget.TextView tvProductMarketing;

  @NonNull
  public final android.widget.TextView tvProductName;

  /**
   * The subclass casts each slot and passes the views in the order of these parameters.
   */
  protected PfHomeItemHomepageLargeCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imgProduct,
      android.widget.ImageView imgWithPic,
      com.heytap.store.base.widget.view.OStoreGoodsLabelView tvItemGoodsLabel,
      com.heytap.store.base.widget.view.PriceTextView tvPrice,
      android.widget.TextView tvProductMarketing,
      android.widget.TextView tvProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgProduct = imgProduct;
    this.imgWithPic = imgWithPic;
    this.tvItemGoodsLabel = tvItemGoodsLabel;
    this.tvPrice = tvPrice;
    this.tvProductMarketing = tvProductMarketing;
    this.tvProductName = tvProductName;
  }

  @NonNull
  public static PfHomeItemHomepageLargeCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHomeItemHomepageLargeCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the new view stays
    // unattached.
    return ViewDataBinding.<PfHomeItemHomepageLargeCardLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_item_homepage_large_card_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PfHomeItemHomepageLargeCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing the default component explicitly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHomeItemHomepageLargeCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attachment, so the view comes back on its own.
    return ViewDataBinding.<PfHomeItemHomepageLargeCardLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_item_homepage_large_card_layout, null, false, component);
  }

  public static PfHomeItemHomepageLargeCardLayoutBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeItemHomepageLargeCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be this layout's root; the result is cast to this binding type.
    return (PfHomeItemHomepageLargeCardLayoutBinding)bind(component, view, com.oplus.member.R.layout.pf_home_item_homepage_large_card_layout);
  }
}
