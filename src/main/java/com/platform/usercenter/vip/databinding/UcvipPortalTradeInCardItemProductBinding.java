/*
 * Binds the product section used inside trade-in card items: a ConstraintLayout root with an
 * image, name, labels, gift text and price views. bind requires nine child views, checks them in a
 * fixed order and throws NullPointerException with the resource name of the first one absent. It
 * is reached both through inflate and from UcvipPortalTradeInCardItemBinding.bind on an already
 * inflated child. The root is exposed twice, through getRoot and through the clProduct field.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalTradeInCardItemProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root view rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final ConstraintLayout clProductDetail;

  @NonNull
  public final AppCompatImageView ivProduct;

  @NonNull
  public final LinearLayout llProductPrice;

  @NonNull
  public final AppCompatTextView tvProductDiscountDes;

  @NonNull
  public final AppCompatTextView tvProductDiscountPrice;

  @NonNull
  public final AppCompatTextView tvProductGift;

  @NonNull
  public final ConstraintLayout tvProductLabel;

  @NonNull
  public final AppCompatTextView tvProductName;

  @NonNull
  public final AppCompatTextView tvProductNew;

  @NonNull
  public final AppCompatTextView tvProductOriginPrice;

  private UcvipPortalTradeInCardItemProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProduct, @NonNull ConstraintLayout clProductDetail,
      @NonNull AppCompatImageView ivProduct, @NonNull LinearLayout llProductPrice,
      @NonNull AppCompatTextView tvProductDiscountDes,
      @NonNull AppCompatTextView tvProductDiscountPrice, @NonNull AppCompatTextView tvProductGift,
      @NonNull ConstraintLayout tvProductLabel, @NonNull AppCompatTextView tvProductName,
      @NonNull AppCompatTextView tvProductNew, @NonNull AppCompatTextView tvProductOriginPrice) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.clProductDetail = clProductDetail;
    this.ivProduct = ivProduct;
    this.llProductPrice = llProductPrice;
    this.tvProductDiscountDes = tvProductDiscountDes;
    this.tvProductDiscountPrice = tvProductDiscountPrice;
    this.tvProductGift = tvProductGift;
    this.tvProductLabel = tvProductLabel;
    this.tvProductName = tvProductName;
    this.tvProductNew = tvProductNew;
    this.tvProductOriginPrice = tvProductOriginPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalTradeInCardItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalTradeInCardItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params while false returns the product view itself, not the
    // parent.
    View root = inflater.inflate(R.layout.ucvip_portal_trade_in_card_item_product, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalTradeInCardItemProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all children exist, ahead of any missing-ID error.
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      // Each step sets id before its lookup so that, if the lookup returns null, the break carries
      // that ID out of the block to the error message.
      id = R.id.cl_product_detail;
      ConstraintLayout clProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (clProductDetail == null) {
        break missingId;
      }

      id = R.id.iv_product;
      AppCompatImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ll_product_price;
      LinearLayout llProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (llProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_discount_des;
      AppCompatTextView tvProductDiscountDes = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDiscountDes == null) {
        break missingId;
      }

      id = R.id.tv_product_discount_price;
      AppCompatTextView tvProductDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_gift;
      AppCompatTextView tvProductGift = ViewBindings.findChildViewById(rootView, id);
      if (tvProductGift == null) {
        break missingId;
      }

      id = R.id.tv_product_label;
      ConstraintLayout tvProductLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProductLabel == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      AppCompatTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_new;
      AppCompatTextView tvProductNew = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNew == null) {
        break missingId;
      }

      // Last required check; reaching the return below means all nine children were found.
      id = R.id.tv_product_origin_price;
      AppCompatTextView tvProductOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductOriginPrice == null) {
        break missingId;
      }

      // The root goes in twice, as the getRoot value and as clProduct.
      return new UcvipPortalTradeInCardItemProductBinding((ConstraintLayout) rootView, clProduct,
          clProductDetail, ivProduct, llProductPrice, tvProductDiscountDes, tvProductDiscountPrice,
          tvProductGift, tvProductLabel, tvProductName, tvProductNew, tvProductOriginPrice);
    }
    // Example: with every view present except tv_product_gift, the checks stop at that step and
    // the message names tv_product_gift, while later views such as tv_product_name are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
