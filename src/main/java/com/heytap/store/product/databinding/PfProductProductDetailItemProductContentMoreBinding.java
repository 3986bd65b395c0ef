/*
 * Typed binding for the "content more" item layout, with no view fields and a single
 * ProductContentMoreViewHolder data variable. Each public factory that lacks a component argument
 * takes DataBindingUtil's default and calls the overload that receives one. That overload passes
 * this layout's resource id to ViewDataBinding.bind or inflateInternal and casts the returned
 * binding.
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

import com.heytap.store.product.productdetail.adapter.holder.ProductContentMoreViewHolder;
import com.oplus.member.R;

public abstract class PfProductProductDetailItemProductContentMoreBinding extends ViewDataBinding {
  @NonNull
  public static PfProductProductDetailItemProductContentMoreBinding bind(@NonNull View rootView) {
    // No inflation here: rootView must already be a tree from the content more layout.
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfProductProductDetailItemProductContentMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Follows the two-argument path, ending with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfProductProductDetailItemProductContentMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; attachToRoot decides whether the new tree also becomes its
    // child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemProductContentMoreBinding bind(@NonNull View rootView,
      @Nullable Object component) {
    // The cast succeeds only for a view built from the layout id given here.
    return (PfProductProductDetailItemProductContentMoreBinding)bind(component, rootView, R.layout.pf_product_product_detail_item_product_content_more);
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemProductContentMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (PfProductProductDetailItemProductContentMoreBinding)inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_content_more, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemProductContentMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PfProductProductDetailItemProductContentMoreBinding)inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_content_more, null, false, component);
  }

  /**
   * Left to the concrete binding class; null is accepted.
   */
  public abstract void setData(@Nullable ProductContentMoreViewHolder data);

  @Nullable
  public ProductContentMoreViewHolder getData() {
    // Null until a holder has been stored in mData.
    return mData;
  }

  protected PfProductProductDetailItemProductContentMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only the component, root and local field count go to the parent, as this layout exposes no
    // view references.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected ProductContentMoreViewHolder mData;
}
