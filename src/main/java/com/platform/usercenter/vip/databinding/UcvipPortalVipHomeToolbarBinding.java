/*
 * Binds the home toolbar layout: a ConstraintLayout root holding a divider line and three numbered
 * sets of a RelativeLayout, an ImageView and a RedDotView. inflate inflates it detached,
 * optionally adds it to parent and passes the root to bind. bind resolves ten children by id in a
 * fixed order inside a labeled block. The first missing child breaks out with its id still set,
 * and the code after the block reports that id by resource name in a NullPointerException.
 * vipHomeContainerToolbar is the root itself, so it and rootView always hold the same object.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;
import com.platform.usercenter.vip.ui.widget.RedDotView;

public final class UcvipPortalVipHomeToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final RelativeLayout rlVipHomeToolbar1;

  @NonNull
  public final RelativeLayout rlVipHomeToolbar2;

  @NonNull
  public final RelativeLayout rlVipHomeToolbar3;

  @NonNull
  public final ConstraintLayout vipHomeContainerToolbar;

  @NonNull
  public final ImageView vipHomeToolbarIv1;

  @NonNull
  public final ImageView vipHomeToolbarIv2;

  @NonNull
  public final ImageView vipHomeToolbarIv3;

  @NonNull
  public final RedDotView vipHomeToolbarReddot1;

  @NonNull
  public final RedDotView vipHomeToolbarReddot2;

  @NonNull
  public final RedDotView vipHomeToolbarReddot3;

  @NonNull
  public static UcvipPortalVipHomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipHomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the inflated root. If attachToParent is true it must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_home_toolbar, parent, false);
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

  private UcvipPortalVipHomeToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull RelativeLayout rlVipHomeToolbar1,
      @NonNull RelativeLayout rlVipHomeToolbar2, @NonNull RelativeLayout rlVipHomeToolbar3,
      @NonNull ConstraintLayout vipHomeContainerToolbar, @NonNull ImageView vipHomeToolbarIv1,
      @NonNull ImageView vipHomeToolbarIv2, @NonNull ImageView vipHomeToolbarIv3,
      @NonNull RedDotView vipHomeToolbarReddot1, @NonNull RedDotView vipHomeToolbarReddot2,
      @NonNull RedDotView vipHomeToolbarReddot3) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.rlVipHomeToolbar1 = rlVipHomeToolbar1;
    this.rlVipHomeToolbar2 = rlVipHomeToolbar2;
    this.rlVipHomeToolbar3 = rlVipHomeToolbar3;
    this.vipHomeContainerToolbar = vipHomeContainerToolbar;
    this.vipHomeToolbarIv1 = vipHomeToolbarIv1;
    this.vipHomeToolbarIv2 = vipHomeToolbarIv2;
    this.vipHomeToolbarIv3 = vipHomeToolbarIv3;
    this.vipHomeToolbarReddot1 = vipHomeToolbarReddot1;
    this.vipHomeToolbarReddot2 = vipHomeToolbarReddot2;
    this.vipHomeToolbarReddot3 = vipHomeToolbarReddot3;
  }

  @NonNull
  public static UcvipPortalVipHomeToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first gap. For example, if the three RelativeLayouts are found but
    // vip_home_toolbar_iv_1 is not, id ends as R.id.vip_home_toolbar_iv_1, none of the red dots
    // are searched, and that name goes into the message.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.rl_vip_home_toolbar_1;
      RelativeLayout rlVipHomeToolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (rlVipHomeToolbar1 == null) {
        break missingId;
      }

      id = R.id.rl_vip_home_toolbar_2;
      RelativeLayout rlVipHomeToolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (rlVipHomeToolbar2 == null) {
        break missingId;
      }

      id = R.id.rl_vip_home_toolbar_3;
      RelativeLayout rlVipHomeToolbar3 = ViewBindings.findChildViewById(rootView, id);
      if (rlVipHomeToolbar3 == null) {
        break missingId;
      }

      // The container is not looked up by id but cast from the root. So id is left unchanged here,
      // and a root of another type throws ClassCastException instead of the missing-view error.
      ConstraintLayout vipHomeContainerToolbar = (ConstraintLayout) rootView;

      id = R.id.vip_home_toolbar_iv_1;
      ImageView vipHomeToolbarIv1 = ViewBindings.findChildViewById(rootView, id);
      if (vipHomeToolbarIv1 == null) {
        break missingId;
      }

      id = R.id.vip_home_toolbar_iv_2;
      ImageView vipHomeToolbarIv2 = ViewBindings.findChildViewById(rootView, id);
      if (vipHomeToolbarIv2 == null) {
        break missingId;
      }

      id = R.id.vip_home_toolbar_iv_3;
      ImageView vipHomeToolbarIv3 = ViewBindings.findChildViewById(rootView, id);
      if (vipHomeToolbarIv3 == null) {
        break missingId;
      }

      id = R.id.vip_home_toolbar_reddot_1;
      RedDotView vipHomeToolbarReddot1 = ViewBindings.findChildViewById(rootView, id);
      if (vipHomeToolbarReddot1 == null) {
        break missingId;
      }

      id = R.id.vip_home_toolbar_reddot_2;
      RedDotView vipHomeToolbarReddot2 = ViewBindings.findChildViewById(rootView, id);
      if (vipHomeToolbarReddot2 == null) {
        break missingId;
      }

      id = R.id.vip_home_toolbar_reddot_3;
      RedDotView vipHomeToolbarReddot3 = ViewBindings.findChildViewById(rootView, id);
      if (vipHomeToolbarReddot3 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root is cast again for rootView, matching
      // the earlier cast for the container.
      return new UcvipPortalVipHomeToolbarBinding((ConstraintLayout) rootView, dividerLine,
          rlVipHomeToolbar1, rlVipHomeToolbar2, rlVipHomeToolbar3, vipHomeContainerToolbar,
          vipHomeToolbarIv1, vipHomeToolbarIv2, vipHomeToolbarIv3, vipHomeToolbarReddot1, vipHomeToolbarReddot2, vipHomeToolbarReddot3);
    }
    // Reached only through a break, so id holds the first id that had no matching child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
