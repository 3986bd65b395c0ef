/*
 * Binds a service module layout whose LinearLayout root contains one COUIRecyclerView. inflate
 * builds the tree and hands its root to bind, which may also be called on a view inflated
 * elsewhere. bind finds the list by id and returns a binding with both references set. It throws a
 * NullPointerException naming the id when the list is absent.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalDeviceServiceModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final COUIRecyclerView ucvipPortalDeviceModuleServiceRv;

  @NonNull
  public static UcvipPortalDeviceServiceModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalDeviceServiceModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the module root rather than the parent, so bind gets the right
    // view; the parent only contributes layout params until addView attaches it.
    View root = inflater.inflate(R.layout.ucvip_portal_device_service_module, parent, false);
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

  private UcvipPortalDeviceServiceModuleBinding(@NonNull LinearLayout rootView,
      @NonNull COUIRecyclerView ucvipPortalDeviceModuleServiceRv) {
    this.rootView = rootView;
    this.ucvipPortalDeviceModuleServiceRv = ucvipPortalDeviceModuleServiceRv;
  }

  @NonNull
  public static UcvipPortalDeviceServiceModuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so a missing list is the only way to reach the error path
      // below.
      id = R.id.ucvip_portal_device_module_service_rv;
      // The cast expects a COUIRecyclerView under this id; a plain view of another type throws
      // ClassCastException instead of the missing-view error.
      COUIRecyclerView ucvipPortalDeviceModuleServiceRv =
          (COUIRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceModuleServiceRv == null) {
        break missingId;
      }

      // The root cast succeeds only for a LinearLayout root and otherwise throws
      // ClassCastException.
      return new UcvipPortalDeviceServiceModuleBinding((LinearLayout) rootView,
          ucvipPortalDeviceModuleServiceRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
