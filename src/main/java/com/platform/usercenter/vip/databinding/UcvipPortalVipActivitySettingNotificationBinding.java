/*
 * Binds the setting notification layout and keeps only its relative layout root. No child views
 * are referenced, so bind just rejects null and casts the root.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oplus.member.R;

public final class UcvipPortalVipActivitySettingNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private UcvipPortalVipActivitySettingNotificationBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalVipActivitySettingNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipActivitySettingNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RelativeLayout root itself, which bind then casts.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_activity_setting_notification, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipActivitySettingNotificationBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only validation and gives a message naming
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new UcvipPortalVipActivitySettingNotificationBinding((RelativeLayout) rootView);
  }
}
