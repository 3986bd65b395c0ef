/*
 * Gives typed access to a RelativeLayout item and three of its children: a RoundCornerImageView, a
 * LinearLayout and a COUIButton. The inflate overloads create the view from its layout resource
 * and finish in bind, which can also be called on an existing view. bind resolves the children in
 * field order. It either returns a binding holding all three or throws for the first one that is
 * absent.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.member.R;
import com.platform.usercenter.support.widget.RoundCornerImageView;

public final class UcvipPortalItemDeviceFindPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView ucvipPortalDeviceFindPhoneBack;

  @NonNull
  public final LinearLayout ucvipPortalDeviceFindPhoneTitleLayout;

  @NonNull
  public final COUIButton ucvipPortalFindPhoneJump;

  private UcvipPortalItemDeviceFindPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView ucvipPortalDeviceFindPhoneBack,
      @NonNull LinearLayout ucvipPortalDeviceFindPhoneTitleLayout,
      @NonNull COUIButton ucvipPortalFindPhoneJump) {
    this.rootView = rootView;
    this.ucvipPortalDeviceFindPhoneBack = ucvipPortalDeviceFindPhoneBack;
    this.ucvipPortalDeviceFindPhoneTitleLayout = ucvipPortalDeviceFindPhoneTitleLayout;
    this.ucvipPortalFindPhoneJump = ucvipPortalFindPhoneJump;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemDeviceFindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDeviceFindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows parent's layout parameters. Adding
    // happens below through parent.addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_find_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDeviceFindPhoneBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the id that was not found.
    int id;
    // A break leaves this labelled block as soon as a lookup returns null, and normal completion
    // returns from inside it. The two lines after the block therefore run only for a missing
    // child, with id holding that child's id. For example, if only the back image was found, id is
    // the title layout's id.
    missingId: {
      id = R.id.ucvip_portal_device_find_phone_back;
      RoundCornerImageView ucvipPortalDeviceFindPhoneBack = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceFindPhoneBack == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_device_find_phone_title_layout;
      LinearLayout ucvipPortalDeviceFindPhoneTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceFindPhoneTitleLayout == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_find_phone_jump;
      COUIButton ucvipPortalFindPhoneJump = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalFindPhoneJump == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes last, so a wrong root type raises ClassCastException only
      // after every child lookup succeeded.
      return new UcvipPortalItemDeviceFindPhoneBinding((RelativeLayout) rootView,
          ucvipPortalDeviceFindPhoneBack, ucvipPortalDeviceFindPhoneTitleLayout,
          ucvipPortalFindPhoneJump);
    }
    // The message carries the resource name rather than the raw integer, so a failure reads as the
    // id's entry in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
