/*
 * Holds the two views of the cart-count layout, an ImageView and a TextView, and creates the
 * binding either by inflating the layout or by binding an existing view. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent(). Every path ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.pf_shop_view_cart_count, where
 * DataBinderMapperImpl picks PfShopViewCartCountBindingImpl.
 */
package com.platform.usercenter.shop.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PfShopViewCartCountBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCartView;

  @NonNull
  public final android.widget.TextView ivCartViewTips;

  /**
   * The subclass calls this with the views it found. _localFieldCount is the number of observed
   * fields, and the implementation passes 0.
   */
  protected PfShopViewCartCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCartView,
      android.widget.TextView ivCartViewTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCartView = ivCartView;
    this.ivCartViewTips = ivCartViewTips;
  }

  @NonNull
  public static PfShopViewCartCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters for the inflated view; with attachToRoot true, the view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfShopViewCartCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PfShopViewCartCountBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_shop_view_cart_count, root, attachToRoot, component);
  }

  @NonNull
  public static PfShopViewCartCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfShopViewCartCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated view stays detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<PfShopViewCartCountBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_shop_view_cart_count, null, false, component);
  }

  public static PfShopViewCartCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfShopViewCartCountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view's tag is "layout/pf_shop_view_cart_count_0"; with any
    // other tag, the mapper throws before anything is returned.
    return (PfShopViewCartCountBinding)bind(component, view, com.oplus.member.R.layout.pf_shop_view_cart_count);
  }
}
