/*
 * Typed binding for the product content section layout. It exposes a RecyclerView, an ArrowView
 * and a title TextView, and holds a ProductContentViewHolder data variable. Factories without a
 * component argument use DataBindingUtil's default and forward to overloads that pass this layout
 * id to ViewDataBinding.bind or inflateInternal, casting the result. The concrete class
 * PfProductProductDetailItemProductContentBindingImpl fills the three view fields through the
 * constructor here.
 */
package com.heytap.store.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.product.productdetail.adapter.holder.ProductContentViewHolder;
import com.heytap.store.product.productdetail.widget.ArrowView;
import com.oplus.member.R;

public abstract class PfProductProductDetailItemProductContentBinding extends ViewDataBinding {
  @NonNull
  public static PfProductProductDetailItemProductContentBinding bind(@NonNull View rootView) {
    // Binds an existing view tree; nothing is inflated.
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfProductProductDetailItemProductContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Reaches inflateInternal with a null parent and attachToRoot false, by way of the
    // two-argument inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfProductProductDetailItemProductContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params; with true, the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemProductContentBinding bind(@NonNull View rootView,
      @Nullable Object component) {
    // The cast expects rootView to have come from the product content layout named here.
    return (PfProductProductDetailItemProductContentBinding)bind(component, rootView, R.layout.pf_product_product_detail_item_product_content);
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemProductContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (PfProductProductDetailItemProductContentBinding)inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemProductContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PfProductProductDetailItemProductContentBinding)inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_content, null, false, component);
  }

  /**
   * The Impl's version only stores the holder in mData.
   */
  public abstract void setData(@Nullable ProductContentViewHolder data);

  @Nullable
  public ProductContentViewHolder getData() {
    // Null until setData has stored a holder.
    return mData;
  }

  protected PfProductProductDetailItemProductContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvContent, ArrowView tvContentMore, TextView tvContentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
    this.tvContentMore = tvContentMore;
    this.tvContentTitle = tvContentTitle;
  }

  @Bindable
  protected ProductContentViewHolder mData;

  /**
   * Final and non-null, so the same list view is used for the binding's lifetime.
   */
  @NonNull
  public final RecyclerView rvContent;

  /**
   * Typed as ArrowView from the product detail widget package, not as a TextView.
   */
  @NonNull
  public final ArrowView tvContentMore;

  @NonNull
  public final TextView tvContentTitle;
}
