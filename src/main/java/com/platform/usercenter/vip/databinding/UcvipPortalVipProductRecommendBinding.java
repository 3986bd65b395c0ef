/*
 * Gives typed access to the product recommendation section: a ConstraintLayout root holding a
 * rounded background image, a recycler view of products, two text views and a page indicator. Both
 * inflate methods lead into bind. bind looks up the five children in a fixed order, stops at the
 * first missing one and throws with its resource name. An instance is built only when all five are
 * found, so every public field is non-null.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;
import com.platform.usercenter.support.widget.RoundCornerImageView;
import com.platform.usercenter.vip.ui.home.dynamic.indicator.PageIndicator;

public final class UcvipPortalVipProductRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView ivBackground;

  @NonNull
  public final COUIRecyclerView rvProduct;

  @NonNull
  public final AppCompatTextView tvBtnTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final PageIndicator ucvipPortalIndicator;

  private UcvipPortalVipProductRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivBackground, @NonNull COUIRecyclerView rvProduct,
      @NonNull AppCompatTextView tvBtnTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull PageIndicator ucvipPortalIndicator) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.rvProduct = rvProduct;
    this.tvBtnTitle = tvBtnTitle;
    this.tvTitle = tvTitle;
    this.ucvipPortalIndicator = ucvipPortalIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalVipProductRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipProductRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_product_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipProductRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing the exception reports
      // only the earliest; for example, iv_background is reported before rv_product.
      id = R.id.iv_background;
      // The generic lookup takes its type from this variable, so a view of another class under
      // this ID fails with ClassCastException rather than yielding null.
      RoundCornerImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.rv_product;
      COUIRecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.tv_btn_title;
      AppCompatTextView tvBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_indicator;
      PageIndicator ucvipPortalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching the return type of getRoot.
      return new UcvipPortalVipProductRecommendBinding((ConstraintLayout) rootView, ivBackground,
          rvProduct, tvBtnTitle, tvTitle, ucvipPortalIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
