/*
 * Binds a carousel item layout whose ConstraintLayout root contains an ImageView. inflate builds
 * the tree and hands its root to bind. bind finds the image by id, reuses the root as the second
 * reference, and throws a NullPointerException naming the id if the image is absent.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * This is the root itself, the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout ll;

  @NonNull
  public static UcvipPortalCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the inflated root; a non-null parent is needed
    // when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.ucvip_portal_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private UcvipPortalCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull ConstraintLayout ll) {
    this.rootView = rootView;
    this.iv = iv;
    this.ll = ll;
  }

  @NonNull
  public static UcvipPortalCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // No lookup is needed here because the root is the container; a root of another type fails
      // this cast with ClassCastException.
      ConstraintLayout ll = (ConstraintLayout) rootView;

      return new UcvipPortalCarouselBinding((ConstraintLayout) rootView, iv, ll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
