/*
 * Typed binding for the small product content card layout. It exposes an avatar ImageFilterView, a
 * cover ImageView, name and title TextViews and a video mark ImageView, and holds a
 * ProductContentSmallViewHolder data variable. Public factories without a component argument use
 * DataBindingUtil's default and forward to overloads that give this layout id to
 * ViewDataBinding.bind or inflateInternal, casting the result. The five view references are fixed
 * once through the constructor.
 */
package com.heytap.store.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.product.productdetail.adapter.holder.ProductContentSmallViewHolder;
import com.oplus.member.R;

public abstract class PfProductProductDetailItemProductContentSmallBinding extends ViewDataBinding {
  @NonNull
  public static PfProductProductDetailItemProductContentSmallBinding bind(@NonNull View rootView) {
    // Wraps a view already inflated from the small content layout; nothing new is created.
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfProductProductDetailItemProductContentSmallBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes through the two-argument inflate, so the result has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfProductProductDetailItemProductContentSmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only to derive layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemProductContentSmallBinding bind(@NonNull View rootView,
      @Nullable Object component) {
    // The cast depends on rootView having been built from the layout named here.
    return (PfProductProductDetailItemProductContentSmallBinding)bind(component, rootView, R.layout.pf_product_product_detail_item_product_content_small);
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemProductContentSmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (PfProductProductDetailItemProductContentSmallBinding)inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_content_small, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PfProductProductDetailItemProductContentSmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PfProductProductDetailItemProductContentSmallBinding)inflateInternal(inflater, R.layout.pf_product_product_detail_item_product_content_small, null, false, component);
  }

  /**
   * The concrete class supplies the body; a null holder is allowed.
   */
  public abstract void setData(@Nullable ProductContentSmallViewHolder data);

  @Nullable
  public ProductContentSmallViewHolder getData() {
    // Null until a holder has been stored in mData.
    return mData;
  }

  protected PfProductProductDetailItemProductContentSmallBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageFilterView avatarImg, ImageView coverImg, TextView nameTv,
      TextView titleTv, ImageView videoMarkImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImg = avatarImg;
    this.coverImg = coverImg;
    this.nameTv = nameTv;
    this.titleTv = titleTv;
    this.videoMarkImg = videoMarkImg;
  }

  @Bindable
  protected ProductContentSmallViewHolder mData;

  /**
   * The avatar uses ImageFilterView, so its shape can be set in the layout, while the cover and
   * video mark are plain ImageViews.
   */
  @NonNull
  public final ImageFilterView avatarImg;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Separate from coverImg, so the mark can be shown or hidden without touching the cover image.
   */
  @NonNull
  public final ImageView videoMarkImg;
}
