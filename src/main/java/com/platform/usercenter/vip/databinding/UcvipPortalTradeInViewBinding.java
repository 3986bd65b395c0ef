/*
 * Binds the trade-in portal view: a LinearLayout root containing a banner with its circle
 * indicator, a background image, title, subtitle, link and old-phone text views, and a product
 * container. inflate creates the hierarchy and delegates to bind. bind requires all eight
 * children, looks them up in the order the fields are declared and throws NullPointerException
 * naming the first absent one. The binding only holds the views it found and does not configure
 * them.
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
import com.platform.usercenter.vip.ui.widget.VipCardTitleView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class UcvipPortalTradeInViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clTradeInProduct;

  /**
   * Looked up separately from banner; bind does not connect the indicator to the banner, so any
   * wiring between them happens outside this class.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatTextView tvTradeInLink;

  @NonNull
  public final AppCompatTextView tvTradeInOldPhone;

  @NonNull
  public final AppCompatTextView tvTradeInSubtitle;

  /**
   * Typed as VipCardTitleView, so the layout element with this ID must be that class or a
   * subclass, or the assignment from the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final VipCardTitleView tvTradeInTitle;

  private UcvipPortalTradeInViewBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clTradeInProduct, @NonNull CircleIndicator indicator,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatTextView tvTradeInLink,
      @NonNull AppCompatTextView tvTradeInOldPhone, @NonNull AppCompatTextView tvTradeInSubtitle,
      @NonNull VipCardTitleView tvTradeInTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.clTradeInProduct = clTradeInProduct;
    this.indicator = indicator;
    this.ivBg = ivBg;
    this.tvTradeInLink = tvTradeInLink;
    this.tvTradeInOldPhone = tvTradeInOldPhone;
    this.tvTradeInSubtitle = tvTradeInSubtitle;
    this.tvTradeInTitle = tvTradeInTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalTradeInViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalTradeInViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params while false returns the inflated view itself, not the
    // parent.
    View root = inflater.inflate(R.layout.ucvip_portal_trade_in_view, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalTradeInViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The order of lookups fixes which ID is reported when several views are absent: banner is
      // checked first and tv_trade_in_title last.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_trade_in_product;
      ConstraintLayout clTradeInProduct = ViewBindings.findChildViewById(rootView, id);
      if (clTradeInProduct == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_trade_in_link;
      AppCompatTextView tvTradeInLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeInLink == null) {
        break missingId;
      }

      id = R.id.tv_trade_in_old_phone;
      AppCompatTextView tvTradeInOldPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeInOldPhone == null) {
        break missingId;
      }

      id = R.id.tv_trade_in_subtitle;
      AppCompatTextView tvTradeInSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeInSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_trade_in_title;
      VipCardTitleView tvTradeInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeInTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException after
      // all lookups succeed.
      return new UcvipPortalTradeInViewBinding((LinearLayout) rootView, banner, clTradeInProduct,
          indicator, ivBg, tvTradeInLink, tvTradeInOldPhone, tvTradeInSubtitle, tvTradeInTitle);
    }
    // Example: if both indicator and iv_bg are absent, the block exits at indicator, so only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
