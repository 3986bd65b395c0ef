/*
 * Typed binding for the price bar item layout, whose one data variable holds a PriceBarViewHolder.
 * Each short factory fills in DataBindingUtil's default component and forwards to an overload that
 * takes a component. That overload passes this layout's resource id to ViewDataBinding's bind or
 * inflateInternal and casts the result to this type.
 */
package com.heytap.store.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.product.productdetail.adapter.holder.PriceBarViewHolder;
import com.oplus.member.R;

public abstract class PfProductProductDetailItemPriceBarBinding extends ViewDataBinding {
  @NonNull
  public static PfProductProductDetailItemPriceBarBinding bind(@NonNull View rootView) {
    // Does not inflate: the view tree must already exist, built from the price bar layout.
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfProductProductDetailItemPriceBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Goes through the two-argument inflate, so the new root has no parent and is attached
    // nowhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfProductProductDetailItemPriceBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemPriceBarBinding bind(@NonNull View rootView,
      @Nullable Object component) {
    // The cast relies on rootView having been inflated from the price bar layout, whose id is
    // given here.
    return (PfProductProductDetailItemPriceBarBinding)bind(component, rootView, R.layout.pf_product_product_detail_item_price_bar);
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemPriceBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (PfProductProductDetailItemPriceBarBinding)inflateInternal(inflater, R.layout.pf_product_product_detail_item_price_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemPriceBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PfProductProductDetailItemPriceBarBinding)inflateInternal(inflater, R.layout.pf_product_product_detail_item_price_bar, null, false, component);
  }

  /**
   * The concrete binding class supplies the body; a null holder is allowed.
   */
  public abstract void setData(@Nullable PriceBarViewHolder data);

  @Nullable
  public PriceBarViewHolder getData() {
    // Returns null until a holder has been stored in mData.
    return mData;
  }

  protected PfProductProductDetailItemPriceBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Protected so that the concrete subclass can write it.
   */
  @Bindable
  protected PriceBarViewHolder mData;
}
