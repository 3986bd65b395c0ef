/*
 * Binds the vip icp item layout: a selectable card list item root holding an arrow image, a
 * subtitle and a title. inflate creates the tree and passes its root to bind. bind resolves the
 * three children in the order arrow, subtitle, title. It builds the binding only once all are
 * found, and otherwise throws with the missing ID's resource name.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garberex.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.oplus.member.R;

public final class UcvipPortalViewholderVipIcpBinding implements ViewBinding {
  @NonNull
  private final COUICardListSelectedItemLayout rootView;

  @NonNull
  public final ImageView ucvipPortalItemVipIcpArrow;

  @NonNull
  public final TextView ucvipPortalItemVipIcpSubtitle;

  @NonNull
  public final TextView ucvipPortalItemVipIcpTitle;

  private UcvipPortalViewholderVipIcpBinding(
      @NonNull COUICardListSelectedItemLayout rootView,
      @NonNull ImageView ucvipPortalItemVipIcpArrow,
      @NonNull TextView ucvipPortalItemVipIcpSubtitle,
      @NonNull TextView ucvipPortalItemVipIcpTitle) {
    this.rootView = rootView;
    this.ucvipPortalItemVipIcpArrow = ucvipPortalItemVipIcpArrow;
    this.ucvipPortalItemVipIcpSubtitle = ucvipPortalItemVipIcpSubtitle;
    this.ucvipPortalItemVipIcpTitle = ucvipPortalItemVipIcpTitle;
  }

  @Override
  @NonNull
  public COUICardListSelectedItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalViewholderVipIcpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalViewholderVipIcpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root instead of parent, while parent still sets
    // layout parameters.
    View root = inflater.inflate(R.layout.ucvip_portal_viewholder_vip_icp, parent, false);
    // A true value needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalViewholderVipIcpBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // id is set before each search, so after a break it names the failing child; with arrow and
    // subtitle found but title missing, the message names ucvip_portal_item_vip_icp_title.
    missingId: {
      id = R.id.ucvip_portal_item_vip_icp_arrow;
      ImageView ucvipPortalItemVipIcpArrow = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemVipIcpArrow == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_vip_icp_subtitle;
      TextView ucvipPortalItemVipIcpSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemVipIcpSubtitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_vip_icp_title;
      TextView ucvipPortalItemVipIcpTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemVipIcpTitle == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here after all three lookups succeed.
      return new UcvipPortalViewholderVipIcpBinding((COUICardListSelectedItemLayout) rootView,
          ucvipPortalItemVipIcpArrow, ucvipPortalItemVipIcpSubtitle, ucvipPortalItemVipIcpTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
