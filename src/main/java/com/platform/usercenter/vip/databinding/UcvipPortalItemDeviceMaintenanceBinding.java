/*
 * Binds a layout whose root is itself a COUIRecyclerView, so there is no child lookup and the one
 * public field is the same object as the root. inflate builds the view and delegates to bind. bind
 * only checks for null and casts, throwing ClassCastException if the given view is of another
 * type.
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

public final class UcvipPortalItemDeviceMaintenanceBinding implements ViewBinding {
  @NonNull
  private final COUIRecyclerView rootView;

  @NonNull
  public final COUIRecyclerView ucvipPortalFragmentVipDeviceMaintenanceRv;

  private UcvipPortalItemDeviceMaintenanceBinding(@NonNull COUIRecyclerView rootView,
      @NonNull COUIRecyclerView ucvipPortalFragmentVipDeviceMaintenanceRv) {
    this.rootView = rootView;
    this.ucvipPortalFragmentVipDeviceMaintenanceRv = ucvipPortalFragmentVipDeviceMaintenanceRv;
  }

  @Override
  @NonNull
  public COUIRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemDeviceMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDeviceMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added with parent.addView
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDeviceMaintenanceBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not checked at run time, so a null view is turned into an explicit
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both the root field and the public field receive this same cast object, so either can be
    // used to reach the list.
    COUIRecyclerView ucvipPortalFragmentVipDeviceMaintenanceRv = (COUIRecyclerView) rootView;

    return new UcvipPortalItemDeviceMaintenanceBinding((COUIRecyclerView) rootView,
        ucvipPortalFragmentVipDeviceMaintenanceRv);
  }
}
