/*
 * Binds the ucvip_portal_card_huodong_center_item layout, a ConstraintLayout root, to an ImageView
 * and a ViewStub. inflate delegates to bind after optional attachment, and bind requires both
 * children, checking iv_huodong before vs_huodong and throwing with the resource name of the first
 * one absent.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalCardHuodongCenterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHuodong;

  /**
   * A ViewStub removes itself from its parent when inflated, so this field keeps pointing at the
   * stub object even after it has left the tree; the inflated content is what ViewStub.inflate
   * returns.
   */
  @NonNull
  public final ViewStub vsHuodong;

  private UcvipPortalCardHuodongCenterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHuodong, @NonNull ViewStub vsHuodong) {
    this.rootView = rootView;
    this.ivHuodong = ivHuodong;
    this.vsHuodong = vsHuodong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalCardHuodongCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalCardHuodongCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_card_huodong_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalCardHuodongCenterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_huodong;
      ImageView ivHuodong = ViewBindings.findChildViewById(rootView, id);
      if (ivHuodong == null) {
        break missingId;
      }

      id = R.id.vs_huodong;
      // When inflate is the caller, binding happens on a freshly inflated root before any code
      // inflates the stub, so vs_huodong is still found here.
      ViewStub vsHuodong = ViewBindings.findChildViewById(rootView, id);
      if (vsHuodong == null) {
        break missingId;
      }

      return new UcvipPortalCardHuodongCenterItemBinding((ConstraintLayout) rootView, ivHuodong,
          vsHuodong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
