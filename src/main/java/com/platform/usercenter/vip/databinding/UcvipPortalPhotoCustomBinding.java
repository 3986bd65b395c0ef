/*
 * Binds the photo custom layout: an image plus title, price and original price texts under a
 * constraint layout root. inflate creates the tree and passes its root to bind. bind resolves the
 * four children in a fixed order, starting with custom_image. It builds the binding only when all
 * four are present, and otherwise throws naming the first missing ID.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalPhotoCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView customImage;

  @NonNull
  public final TextView customOriginPrice;

  @NonNull
  public final TextView customPrice;

  @NonNull
  public final TextView customTitle;

  private UcvipPortalPhotoCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView customImage, @NonNull TextView customOriginPrice,
      @NonNull TextView customPrice, @NonNull TextView customTitle) {
    this.rootView = rootView;
    this.customImage = customImage;
    this.customOriginPrice = customOriginPrice;
    this.customPrice = customPrice;
    this.customTitle = customTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalPhotoCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalPhotoCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the layout root is returned rather than parent; parent only
    // shapes the layout parameters.
    View root = inflater.inflate(R.layout.ucvip_portal_photo_custom, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalPhotoCustomBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw. id still holds the
    // failing ID; for example, custom_price is reported when the image and origin price are found
    // but the price is not.
    missingId: {
      id = R.id.custom_image;
      ImageView customImage = ViewBindings.findChildViewById(rootView, id);
      if (customImage == null) {
        break missingId;
      }

      id = R.id.custom_origin_price;
      TextView customOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (customOriginPrice == null) {
        break missingId;
      }

      id = R.id.custom_price;
      TextView customPrice = ViewBindings.findChildViewById(rootView, id);
      if (customPrice == null) {
        break missingId;
      }

      id = R.id.custom_title;
      TextView customTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new UcvipPortalPhotoCustomBinding((ConstraintLayout) rootView, customImage,
          customOriginPrice, customPrice, customTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
