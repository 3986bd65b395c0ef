/*
 * Typed binding for one advertise entry layout, carrying only a ProductAdvertiseItemViewHolder
 * data variable and no view fields. Callers either bind a view already built from that layout or
 * inflate a new one. Both paths end in an overload that receives a component, defaulting to
 * DataBindingUtil's, and asks ViewDataBinding for a binding by this layout's resource id.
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

import com.heytap.store.product.productdetail.adapter.holder.ProductAdvertiseItemViewHolder;
import com.oplus.member.R;

public abstract class PfProductProductDetailItemProductAdvertiseItemBinding extends ViewDataBinding {
  @NonNull
  public static PfProductProductDetailItemProductAdvertiseItemBinding bind(@NonNull View rootView) {
    // Works on an existing view rather than creating one, so the view must come from the advertise
    // entry layout.
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfProductProductDetailItemProductAdvertiseItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfProductProductDetailItemProductAdvertiseItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a list as root with attachToRoot false gives the new row layout params from that
    // parent without adding it as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemProductAdvertiseItemBinding bind(@NonNull View rootView,
      @Nullable Object component) {
    // This overload receives a view, so the layout id is passed only so that the binding can be
    // resolved for it, not to inflate anything.
    return (PfProductProductDetailItemProductAdvertiseItemBinding)bind(component, rootView, R.layout.pf_product_product_detail_item_product_advertise_item);
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemProductAdvertiseItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (PfProductProductDetailItemProductAdvertiseItemBinding)inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_advertise_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemProductAdvertiseItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Behaves like the four-argument form called with a null root and attachToRoot false.
    return (PfProductProductDetailItemProductAdvertiseItemBinding)inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_advertise_item, null, false, component);
  }

  /**
   * Abstract, so the concrete class decides what is done with the holder; null is permitted.
   */
  public abstract void setData(@Nullable ProductAdvertiseItemViewHolder data);

  @Nullable
  public ProductAdvertiseItemViewHolder getData() {
    return mData;
  }

  protected PfProductProductDetailItemProductAdvertiseItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount) {
    // No view references are passed up, because this type declares no view fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected ProductAdvertiseItemViewHolder mData;
}
