/*
 * Binds a device-info row whose ConstraintLayout root holds two ImageViews, for an arrow and a
 * device icon, and two TextViews, for a device name and a usage duration. inflate builds the tree
 * and gives its root to bind, which may also be called on a view inflated elsewhere. bind checks
 * the four children in a fixed order and stops at the first absent one. It throws a
 * NullPointerException naming that id, so a constructed binding never holds a null reference.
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

public final class UcvipPortalDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView usageDuration;

  @NonNull
  public static UcvipPortalDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the row root, while parent still provides
    // layout params; addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.ucvip_portal_device_info, parent, false);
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

  private UcvipPortalDeviceInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView deviceIcon, @NonNull TextView deviceName,
      @NonNull TextView usageDuration) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.usageDuration = usageDuration;
  }

  @NonNull
  public static UcvipPortalDeviceInfoBinding bind(@NonNull View rootView) {
    // The label lets any failed lookup jump past the constructor to the shared error path, with id
    // already naming the culprit. For example, a layout lacking both device_name and
    // usage_duration reports only device_name, since that check comes first.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.usage_duration;
      TextView usageDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usageDuration == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new UcvipPortalDeviceInfoBinding((ConstraintLayout) rootView, arrow, deviceIcon,
          deviceName, usageDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
