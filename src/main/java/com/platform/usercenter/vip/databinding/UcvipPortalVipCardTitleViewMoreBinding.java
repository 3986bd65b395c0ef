/*
 * Binds a small layout with a ConstraintLayout root, a TextView and an ImageView. The inflate
 * methods create the tree and hand its root to bind, which finds btn first and img second. If
 * either is absent, the lookup ends with a NullPointerException naming its id; otherwise the
 * private constructor stores the root and both children.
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

public final class UcvipPortalVipCardTitleViewMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView img;

  @NonNull
  public static UcvipPortalVipCardTitleViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipCardTitleViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given but not attached, the root still gets LayoutParams built from that
    // parent's type. A true attachToParent needs a non-null parent, because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_card_title_view_more, parent, false);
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

  private UcvipPortalVipCardTitleViewMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btn, @NonNull ImageView img) {
    this.rootView = rootView;
    this.btn = btn;
    this.img = img;
  }

  @NonNull
  public static UcvipPortalVipCardTitleViewMoreBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, R.id.btn);
      if (btn == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        break missingId;
      }

      // If both btn and img are missing, only btn is reported, because the block breaks at the
      // first failed lookup.
      return new UcvipPortalVipCardTitleViewMoreBinding((ConstraintLayout) rootView, btn, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
