/*
 * Binds a navigation item layout whose RelativeLayout root holds seven required child views,
 * mostly images and texts plus a button and a title row. inflate builds the view tree from its
 * layout resource and passes the root to bind. bind resolves each child by id in a fixed order and
 * stops at the first absent one with an exception naming it. The private constructor is reachable
 * only from bind, so every instance has all seven fields set and its root cast to RelativeLayout.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.member.R;
import com.platform.usercenter.support.widget.RoundCornerImageView;

public final class UcvipPortalItemDeviceNavigationItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts to RelativeLayout only after all seven lookups succeed, so
   * a wrong root type shows up as ClassCastException, not as a missing view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView ucvipPortalNavigationItemBg;

  @NonNull
  public final COUIButton ucvipPortalNavigationItemButton;

  @NonNull
  public final ImageView ucvipPortalNavigationItemIcon;

  @NonNull
  public final TextView ucvipPortalNavigationItemTitle;

  @NonNull
  public final TextView ucvipPortalNavigationSubtitle;

  @NonNull
  public final TextView ucvipPortalSystemUpMax;

  @NonNull
  public final LinearLayout ucvipPortalSystemUpTitleLayout;

  private UcvipPortalItemDeviceNavigationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView ucvipPortalNavigationItemBg,
      @NonNull COUIButton ucvipPortalNavigationItemButton,
      @NonNull ImageView ucvipPortalNavigationItemIcon,
      @NonNull TextView ucvipPortalNavigationItemTitle,
      @NonNull TextView ucvipPortalNavigationSubtitle,
      @NonNull TextView ucvipPortalSystemUpMax,
      @NonNull LinearLayout ucvipPortalSystemUpTitleLayout) {
    this.rootView = rootView;
    this.ucvipPortalNavigationItemBg = ucvipPortalNavigationItemBg;
    this.ucvipPortalNavigationItemButton = ucvipPortalNavigationItemButton;
    this.ucvipPortalNavigationItemIcon = ucvipPortalNavigationItemIcon;
    this.ucvipPortalNavigationItemTitle = ucvipPortalNavigationItemTitle;
    this.ucvipPortalNavigationSubtitle = ucvipPortalNavigationSubtitle;
    this.ucvipPortalSystemUpMax = ucvipPortalSystemUpMax;
    this.ucvipPortalSystemUpTitleLayout = ucvipPortalSystemUpTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemDeviceNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDeviceNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item's own root, and the parent,
    // if given, only supplies layout params. Attaching is a separate addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDeviceNavigationItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, starting with the background image. If several views are
      // absent, only the first one in this sequence is reported.
      id = R.id.ucvip_portal_navigation_item_bg;
      RoundCornerImageView ucvipPortalNavigationItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalNavigationItemBg == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_navigation_item_button;
      COUIButton ucvipPortalNavigationItemButton = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalNavigationItemButton == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_navigation_item_icon;
      ImageView ucvipPortalNavigationItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalNavigationItemIcon == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_navigation_item_title;
      TextView ucvipPortalNavigationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalNavigationItemTitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_navigation_subtitle;
      TextView ucvipPortalNavigationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalNavigationSubtitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_system_up_max;
      TextView ucvipPortalSystemUpMax = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalSystemUpMax == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_system_up_title_layout;
      LinearLayout ucvipPortalSystemUpTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalSystemUpTitleLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The constructor just stores them,
      // so every field of the result is set.
      return new UcvipPortalItemDeviceNavigationItemBinding((RelativeLayout) rootView,
          ucvipPortalNavigationItemBg, ucvipPortalNavigationItemButton, ucvipPortalNavigationItemIcon,
          ucvipPortalNavigationItemTitle, ucvipPortalNavigationSubtitle, ucvipPortalSystemUpMax,
          ucvipPortalSystemUpTitleLayout);
    }
    // Control arrives here only through a break, with id still holding the lookup that failed.
    // getResourceName expands it to the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
