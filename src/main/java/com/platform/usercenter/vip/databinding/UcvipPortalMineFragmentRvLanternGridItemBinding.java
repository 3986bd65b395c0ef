/*
 * Wraps the lantern grid item layout, whose root is a LinearLayout holding an icon image and a
 * title text, and hands out typed references to those views. Both inflate methods end in bind, and
 * bind can also be called on an already inflated root. bind looks up each child by id and creates
 * an instance only when all are found, so every public field of an instance is non-null.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalMineFragmentRvLanternGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ucvipPortalMineFragmentRvLanternGridItemIcon;

  @NonNull
  public final TextView ucvipPortalMineFragmentRvLanternGridItemTitle;

  private UcvipPortalMineFragmentRvLanternGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ucvipPortalMineFragmentRvLanternGridItemIcon,
      @NonNull TextView ucvipPortalMineFragmentRvLanternGridItemTitle) {
    this.rootView = rootView;
    this.ucvipPortalMineFragmentRvLanternGridItemIcon = ucvipPortalMineFragmentRvLanternGridItemIcon;
    this.ucvipPortalMineFragmentRvLanternGridItemTitle = ucvipPortalMineFragmentRvLanternGridItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMineFragmentRvLanternGridItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvLanternGridItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent,
    // which bind needs. parent still supplies layout params to the root, and attaching is done by
    // hand on the next line.
    View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_lantern_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvLanternGridItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break out of this labeled block skips the return and falls to the error path below with
    // the id of the first view not found. If icon and title are both absent, the message names the
    // icon.
    missingId: {
      id = R.id.ucvip_portal_mine_fragment_rv_lantern_grid_item_icon;
      ImageView ucvipPortalMineFragmentRvLanternGridItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvLanternGridItemIcon == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_rv_lantern_grid_item_title;
      TextView ucvipPortalMineFragmentRvLanternGridItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvLanternGridItemTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The LinearLayout cast fails with a
      // ClassCastException if the root is another view type.
      return new UcvipPortalMineFragmentRvLanternGridItemBinding((LinearLayout) rootView, ucvipPortalMineFragmentRvLanternGridItemIcon, ucvipPortalMineFragmentRvLanternGridItemTitle);
    }
    // getResourceName gives the package:type/entry form of the id, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
