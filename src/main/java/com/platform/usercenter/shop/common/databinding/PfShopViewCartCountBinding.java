package com.platform.usercenter.shop.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of pf_shop_view_cart_count: the cart icon and its count badge. */
public abstract class PfShopViewCartCountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCartView;

  @NonNull
  public final TextView ivCartViewTips;

  protected PfShopViewCartCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCartView, TextView ivCartViewTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCartView = ivCartView;
    this.ivCartViewTips = ivCartViewTips;
  }
}
