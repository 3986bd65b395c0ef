/*
 * Binds the coupon card item layout, a ConstraintLayout root, to five required TextViews. inflate
 * ends in bind, which looks up each child in a fixed order and stops at the first one missing,
 * reporting it by resource name.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalCardCouponItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvKekecoin;

  @NonNull
  public final TextView tvLevelTag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubTitle;

  private UcvipPortalCardCouponItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBtn, @NonNull TextView tvKekecoin, @NonNull TextView tvLevelTag,
      @NonNull TextView tvPrice, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.tvBtn = tvBtn;
    this.tvKekecoin = tvKekecoin;
    this.tvLevelTag = tvLevelTag;
    this.tvPrice = tvPrice;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalCardCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalCardCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a non-null parent with attachToParent false gives the root layout parameters from
    // that parent without adding it; attachToParent true also calls parent.addView.
    View root = inflater.inflate(R.layout.ucvip_portal_card_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalCardCouponItemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it holds the first id not found; with
    // tv_level_tag and tv_price both missing, the message names tv_level_tag because the lookup
    // order is tv_btn, tv_kekecoin, tv_level_tag, tv_price, tv_sub_title.
    int id;
    missingId: {
      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_kekecoin;
      TextView tvKekecoin = ViewBindings.findChildViewById(rootView, id);
      if (tvKekecoin == null) {
        break missingId;
      }

      id = R.id.tv_level_tag;
      TextView tvLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTag == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast assumes the layout's top element
      // is a ConstraintLayout.
      return new UcvipPortalCardCouponItemBinding((ConstraintLayout) rootView, tvBtn, tvKekecoin,
          tvLevelTag, tvPrice, tvSubTitle);
    }
    // Resolving the name uses the root's resources, so the message shows the id name rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
