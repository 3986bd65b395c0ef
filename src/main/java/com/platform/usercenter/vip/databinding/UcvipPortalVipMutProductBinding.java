/*
 * Binds the multi-product card layout: a ConstraintLayout root with a card-title view, a tag
 * container and two COUIRecyclerView lists, one for tags and one for products. inflate creates the
 * view tree and passes it to bind, which requires all four children and throws
 * NullPointerException with the resource name of the first missing one. The binding only hands out
 * the views; it sets no adapters or content.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;
import com.platform.usercenter.vip.ui.widget.VipCardTitleView;

public final class UcvipPortalVipMutProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView flTag;

  @NonNull
  public final COUIRecyclerView rvProduct;

  /**
   * Shares a type with rvProduct, so only the IDs used in bind tell the two lists apart.
   */
  @NonNull
  public final COUIRecyclerView rvTag;

  @NonNull
  public final VipCardTitleView tvCardTitle;

  private UcvipPortalVipMutProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView flTag, @NonNull COUIRecyclerView rvProduct,
      @NonNull COUIRecyclerView rvTag, @NonNull VipCardTitleView tvCardTitle) {
    this.rootView = rootView;
    this.flTag = flTag;
    this.rvProduct = rvProduct;
    this.rvTag = rvTag;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalVipMutProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipMutProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params while false returns the card view itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_mut_product, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipMutProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_tag;
      CardView flTag = ViewBindings.findChildViewById(rootView, id);
      if (flTag == null) {
        break missingId;
      }

      id = R.id.rv_product;
      COUIRecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      COUIRecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      VipCardTitleView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException
      // after all four lookups succeed.
      return new UcvipPortalVipMutProductBinding((ConstraintLayout) rootView, flTag, rvProduct,
          rvTag, tvCardTitle);
    }
    // Example: with fl_tag present but rv_product absent, id holds R.id.rv_product at the break,
    // and rv_tag and tv_card_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
