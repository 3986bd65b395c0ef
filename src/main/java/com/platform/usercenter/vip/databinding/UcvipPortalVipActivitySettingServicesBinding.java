/*
 * Binds the setting services layout, whose root is itself a recycler view. bind does no child
 * lookup: after a null check it casts the root and stores that same object as both rootView and
 * ucvipPortalVipActivitySettingServices.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;

import com.oplus.member.R;

public final class UcvipPortalVipActivitySettingServicesBinding implements ViewBinding {
  @NonNull
  private final COUIRecyclerView rootView;

  @NonNull
  public final COUIRecyclerView ucvipPortalVipActivitySettingServices;

  private UcvipPortalVipActivitySettingServicesBinding(@NonNull COUIRecyclerView rootView,
      @NonNull COUIRecyclerView ucvipPortalVipActivitySettingServices) {
    this.rootView = rootView;
    this.ucvipPortalVipActivitySettingServices = ucvipPortalVipActivitySettingServices;
  }

  @Override
  @NonNull
  public COUIRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalVipActivitySettingServicesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipActivitySettingServicesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the recycler view root, not parent; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_activity_setting_services, parent, false);
    // Requires a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipActivitySettingServicesBinding bind(@NonNull View rootView) {
    // With no child IDs to resolve, this explicit check is the only failure path besides the cast,
    // and its message names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to the root; a root of another type throws ClassCastException here.
    COUIRecyclerView ucvipPortalVipActivitySettingServices = (COUIRecyclerView) rootView;

    return new UcvipPortalVipActivitySettingServicesBinding((COUIRecyclerView) rootView,
        ucvipPortalVipActivitySettingServices);
  }
}
