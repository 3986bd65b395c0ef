/*
 * Typed binding for the product advertise layout, exposing one RecyclerView from it and a
 * ProductAdvertiseViewHolder data variable. The three factories without a component argument take
 * DataBindingUtil's default component. They forward to the deprecated overloads, which hand the
 * layout id to ViewDataBinding.bind or inflateInternal and cast what comes back. The list view
 * reference is fixed when the concrete subclass is constructed and stays the same for the
 * binding's lifetime.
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
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.product.productdetail.adapter.holder.ProductAdvertiseViewHolder;
import com.oplus.member.R;

public abstract class PfProductProductDetailItemProductAdvertiseBinding extends ViewDataBinding {
  @NonNull
  public static PfProductProductDetailItemProductAdvertiseBinding bind(@NonNull View rootView) {
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfProductProductDetailItemProductAdvertiseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Chains through the two-argument inflate, which uses a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfProductProductDetailItemProductAdvertiseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemProductAdvertiseBinding bind(@NonNull View rootView,
      @Nullable Object component) {
    return (PfProductProductDetailItemProductAdvertiseBinding)bind(component, rootView, R.layout.pf_product_product_detail_item_product_advertise);
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemProductAdvertiseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast assumes the advertise layout id above belongs to this binding type.
    return (PfProductProductDetailItemProductAdvertiseBinding)inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_advertise, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemProductAdvertiseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PfProductProductDetailItemProductAdvertiseBinding)inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_advertise, null, false, component);
  }

  public abstract void setData(@Nullable ProductAdvertiseViewHolder data);

  @Nullable
  public ProductAdvertiseViewHolder getData() {
    // Null until setData has stored a holder.
    return mData;
  }

  protected PfProductProductDetailItemProductAdvertiseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @Bindable
  protected ProductAdvertiseViewHolder mData;

  @NonNull
  public final RecyclerView recyclerView;
}
