/*
 * Typed binding for the large product content card layout. It exposes a cover ImageFilterView and
 * two TextViews, and holds a ProductContentBigViewHolder as its data variable. Factories without a
 * component argument pick DataBindingUtil's default and forward to component-taking overloads.
 * Those overloads call ViewDataBinding.bind or inflateInternal with this layout's id and cast the
 * result. The three view references are set once through the constructor, so anything holding the
 * binding reads the same view objects for its whole life.
 */
package com.heytap.store.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.product.productdetail.adapter.holder.ProductContentBigViewHolder;
import com.oplus.member.R;

public abstract class PfProductProductDetailItemProductContentBigBinding extends ViewDataBinding {
  @NonNull
  public static PfProductProductDetailItemProductContentBigBinding bind(@NonNull View rootView) {
    // Attaches to a view already inflated from the large content layout instead of building a new
    // one.
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfProductProductDetailItemProductContentBigBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfProductProductDetailItemProductContentBigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only to compute layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemProductContentBigBinding bind(@NonNull View rootView,
      @Nullable Object component) {
    // The returned binding is cast to this type, which holds only if rootView was built from the
    // layout named here.
    return (PfProductProductDetailItemProductContentBigBinding)bind(component, rootView, R.layout.pf_product_product_detail_item_product_content_big);
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemProductContentBigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (PfProductProductDetailItemProductContentBigBinding)inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_content_big, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemProductContentBigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PfProductProductDetailItemProductContentBigBinding)inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_content_big, null, false, component);
  }

  /**
   * Implemented by the concrete binding; a null holder is accepted.
   */
  public abstract void setData(@Nullable ProductContentBigViewHolder data);

  @Nullable
  public ProductContentBigViewHolder getData() {
    // Null until a holder has been stored in mData.
    return mData;
  }

  protected PfProductProductDetailItemProductContentBigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterView coverImg, TextView nameTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImg = coverImg;
    this.nameTv = nameTv;
    this.titleTv = titleTv;
  }

  @Bindable
  protected ProductContentBigViewHolder mData;

  /**
   * ImageFilterView from ConstraintLayout's utils, so the layout can apply its rounding or colour
   * effects rather than using a plain ImageView.
   */
  @NonNull
  public final ImageFilterView coverImg;

  /**
   * Which string goes into this view and which into titleTv is decided by the code that fills the
   * binding, not here.
   */
  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView titleTv;
}
