/*
 * Binds a module title layout, a LinearLayout root wrapping one TextView. inflate creates the tree
 * and passes its root to bind. bind looks the TextView up once and either returns a binding
 * holding both references or throws a NullPointerException naming the missing id.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalDeviceModuleTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ucvipPortalDeviceModuleTitle;

  @NonNull
  public static UcvipPortalDeviceModuleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalDeviceModuleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the title root for binding; attaching is done separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ucvip_portal_device_module_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private UcvipPortalDeviceModuleTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ucvipPortalDeviceModuleTitle) {
    this.rootView = rootView;
    this.ucvipPortalDeviceModuleTitle = ucvipPortalDeviceModuleTitle;
  }

  @NonNull
  public static UcvipPortalDeviceModuleTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one child to check, id needs no further updates, and any failure always reports
      // this title id.
      id = R.id.ucvip_portal_device_module_title;
      TextView ucvipPortalDeviceModuleTitle =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceModuleTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than a
      // NullPointerException.
      return new UcvipPortalDeviceModuleTitleBinding((LinearLayout) rootView,
          ucvipPortalDeviceModuleTitle);
    }
    // getResourceName turns the id into a readable full name and throws
    // Resources.NotFoundException if these resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
