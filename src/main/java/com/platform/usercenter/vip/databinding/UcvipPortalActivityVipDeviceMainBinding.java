/*
 * Binds a layout whose root is itself a FragmentContainerView, exposing it as both the root and
 * ucvipPortalActivityVipDeviceMainHost. No child lookups are needed, so bind only rejects null and
 * casts; inflate inflates unattached and attaches manually when requested.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.oplus.member.R;

public final class UcvipPortalActivityVipDeviceMainBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView ucvipPortalActivityVipDeviceMainHost;

  private UcvipPortalActivityVipDeviceMainBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView ucvipPortalActivityVipDeviceMainHost) {
    this.rootView = rootView;
    this.ucvipPortalActivityVipDeviceMainHost = ucvipPortalActivityVipDeviceMainHost;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalActivityVipDeviceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalActivityVipDeviceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is added through
    // parent.addView.
    View root = inflater.inflate(R.layout.ucvip_portal_activity_vip_device_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalActivityVipDeviceMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same cast object fills both constructor arguments, so getRoot and the host field return
    // one view; a root of another type throws ClassCastException here.
    FragmentContainerView ucvipPortalActivityVipDeviceMainHost = (FragmentContainerView) rootView;

    return new UcvipPortalActivityVipDeviceMainBinding(ucvipPortalActivityVipDeviceMainHost,
        ucvipPortalActivityVipDeviceMainHost);
  }
}
