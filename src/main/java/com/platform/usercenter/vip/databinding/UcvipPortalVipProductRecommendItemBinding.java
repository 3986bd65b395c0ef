/*
 * Binds the recommended product card layout, whose root is a CardView, to eleven typed fields: two
 * nested ConstraintLayouts, a plain divider view, a product image and seven text views. The
 * inflate overloads build the view tree and hand it to bind. bind resolves each ID in the same
 * order as the fields, and an instance exists only once all eleven lookups succeed. A missing view
 * stops construction with a NullPointerException naming that view's resource, so callers never get
 * a partly filled binding.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalVipProductRecommendItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the CardView type so callers can
   * use card-specific methods without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clProductContainer;

  @NonNull
  public final ConstraintLayout clTag;

  /**
   * Typed as plain View, so any view class placed under the divider ID satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivProduct;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvDiscountTitle;

  @NonNull
  public final AppCompatTextView tvNowPrice;

  @NonNull
  public final AppCompatTextView tvOriginPrice;

  @NonNull
  public final AppCompatTextView tvProductGift;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every child has been checked for null.
   */
  private UcvipPortalVipProductRecommendItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clProductContainer, @NonNull ConstraintLayout clTag,
      @NonNull View divider, @NonNull AppCompatImageView ivProduct, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvDiscountTitle, @NonNull AppCompatTextView tvNowPrice,
      @NonNull AppCompatTextView tvOriginPrice, @NonNull AppCompatTextView tvProductGift,
      @NonNull AppCompatTextView tvTag, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clProductContainer = clProductContainer;
    this.clTag = clTag;
    this.divider = divider;
    this.ivProduct = ivProduct;
    this.tvDesc = tvDesc;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvNowPrice = tvNowPrice;
    this.tvOriginPrice = tvOriginPrice;
    this.tvProductGift = tvProductGift;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalVipProductRecommendItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipProductRecommendItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than passed to the inflater, so the
    // value handed to bind is always the inflated card and never the parent.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_product_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipProductRecommendItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_product_container;
      ConstraintLayout clProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (clProductContainer == null) {
        break missingId;
      }

      // cl_tag and tv_tag are each searched from the card root, so binding succeeds wherever
      // tv_tag sits in the tree, inside cl_tag or not.
      id = R.id.cl_tag;
      ConstraintLayout clTag = ViewBindings.findChildViewById(rootView, id);
      if (clTag == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_product;
      AppCompatImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      AppCompatTextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_now_price;
      AppCompatTextView tvNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPrice == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      AppCompatTextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_gift;
      AppCompatTextView tvProductGift = ViewBindings.findChildViewById(rootView, id);
      if (tvProductGift == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // This is the last lookup; failing here means all ten earlier views were found.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two adjacent
      // AppCompatTextView arguments would still compile but bind the wrong views.
      return new UcvipPortalVipProductRecommendItemBinding((CardView) rootView, clProductContainer,
          clTag, divider, ivProduct, tvDesc, tvDiscountTitle, tvNowPrice, tvOriginPrice,
          tvProductGift, tvTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
