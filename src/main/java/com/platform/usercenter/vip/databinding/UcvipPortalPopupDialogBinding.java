/*
 * Binds the popup dialog layout: a linear layout root holding a cancel image and a main image. The
 * one-argument inflate calls the three-argument form with no parent; that form inflates,
 * optionally attaches, then calls bind. bind requires both images and throws with the missing ID's
 * resource name if either is absent.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalPopupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancelBottom;

  @NonNull
  public final ImageView ivImage;

  private UcvipPortalPopupDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCancelBottom, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.btnCancelBottom = btnCancelBottom;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root, since attachToRoot is false; parent is used only for layout
    // parameters.
    View root = inflater.inflate(R.layout.ucvip_portal_popup_dialog, parent, false);
    // Needs a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalPopupDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // btn_cancel_bottom is checked before iv_image, so if both are missing only btn_cancel_bottom
    // is named in the message.
    missingId: {
      id = R.id.btn_cancel_bottom;
      ImageView btnCancelBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelBottom == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new UcvipPortalPopupDialogBinding((LinearLayout) rootView, btnCancelBottom, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
