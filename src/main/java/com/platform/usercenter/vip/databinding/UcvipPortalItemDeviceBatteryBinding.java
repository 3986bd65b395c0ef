/*
 * Gives typed access to a RelativeLayout item and four of its children: three TextViews and a
 * ProgressBar. Both inflate overloads build the view from its layout resource and pass it to bind.
 * bind looks up each child by id and builds the binding only when all four are present. Otherwise
 * it throws an exception naming the first id it could not find, so a binding never holds a null
 * field.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalItemDeviceBatteryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ucvipPortalDeviceBatteryExpected;

  @NonNull
  public final ProgressBar ucvipPortalDeviceBatteryProgress;

  @NonNull
  public final TextView ucvipPortalItemDeviceBatteryPercent;

  @NonNull
  public final TextView ucvipPortalItemDeviceBatteryTitle;

  private UcvipPortalItemDeviceBatteryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ucvipPortalDeviceBatteryExpected,
      @NonNull ProgressBar ucvipPortalDeviceBatteryProgress,
      @NonNull TextView ucvipPortalItemDeviceBatteryPercent,
      @NonNull TextView ucvipPortalItemDeviceBatteryTitle) {
    this.rootView = rootView;
    this.ucvipPortalDeviceBatteryExpected = ucvipPortalDeviceBatteryExpected;
    this.ucvipPortalDeviceBatteryProgress = ucvipPortalDeviceBatteryProgress;
    this.ucvipPortalItemDeviceBatteryPercent = ucvipPortalItemDeviceBatteryPercent;
    this.ucvipPortalItemDeviceBatteryTitle = ucvipPortalItemDeviceBatteryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemDeviceBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDeviceBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters, and attachToRoot is false. The addView
    // call below is therefore the single place the item joins parent, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDeviceBatteryBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the id that was not found.
    int id;
    // Each lookup stores its id first, then breaks out of this block on null, so after the block
    // id is the first missing one in lookup order. For example, if the expected text is found but
    // the progress bar is not, the message names the progress id and the last two children are
    // never searched.
    missingId: {
      id = R.id.ucvip_portal_device_battery_expected;
      TextView ucvipPortalDeviceBatteryExpected = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceBatteryExpected == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_device_battery_progress;
      ProgressBar ucvipPortalDeviceBatteryProgress = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceBatteryProgress == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_device_battery_percent;
      TextView ucvipPortalItemDeviceBatteryPercent = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemDeviceBatteryPercent == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_device_battery_title;
      TextView ucvipPortalItemDeviceBatteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemDeviceBatteryTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new UcvipPortalItemDeviceBatteryBinding((RelativeLayout) rootView,
          ucvipPortalDeviceBatteryExpected, ucvipPortalDeviceBatteryProgress,
          ucvipPortalItemDeviceBatteryPercent, ucvipPortalItemDeviceBatteryTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
