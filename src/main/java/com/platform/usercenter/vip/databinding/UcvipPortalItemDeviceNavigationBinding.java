/*
 * Binds a layout that is a single COUIRecyclerView with no children looked up. bind rejects a null
 * view, casts it, and stores it both as the private root and as the public field. The two fields
 * therefore always refer to the same list.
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

public final class UcvipPortalItemDeviceNavigationBinding implements ViewBinding {
  @NonNull
  private final COUIRecyclerView rootView;

  @NonNull
  public final COUIRecyclerView ucvipPortalFragmentVipDeviceNavigationRv;

  private UcvipPortalItemDeviceNavigationBinding(@NonNull COUIRecyclerView rootView,
      @NonNull COUIRecyclerView ucvipPortalFragmentVipDeviceNavigationRv) {
    this.rootView = rootView;
    this.ucvipPortalFragmentVipDeviceNavigationRv = ucvipPortalFragmentVipDeviceNavigationRv;
  }

  @Override
  @NonNull
  public COUIRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemDeviceNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDeviceNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDeviceNavigationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is some other type. No id lookup happens, so
    // the missing-view error cannot arise here.
    COUIRecyclerView ucvipPortalFragmentVipDeviceNavigationRv = (COUIRecyclerView) rootView;

    return new UcvipPortalItemDeviceNavigationBinding((COUIRecyclerView) rootView, ucvipPortalFragmentVipDeviceNavigationRv);
  }
}
