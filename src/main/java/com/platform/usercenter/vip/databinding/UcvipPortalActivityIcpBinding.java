/*
 * Binds the ICP layout, a RelativeLayout holding a COUIRecyclerView, to typed fields. inflate
 * passes parent only for layout parameters, attaches manually if asked, and delegates to bind,
 * which requires the recycler view to be present and casts the root for both rootView and
 * ucvipPortalActivityIcpRootview.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalActivityIcpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final COUIRecyclerView ucvipPortalActivityIcpRecyclerview;

  @NonNull
  public final RelativeLayout ucvipPortalActivityIcpRootview;

  private UcvipPortalActivityIcpBinding(@NonNull RelativeLayout rootView,
      @NonNull COUIRecyclerView ucvipPortalActivityIcpRecyclerview,
      @NonNull RelativeLayout ucvipPortalActivityIcpRootview) {
    this.rootView = rootView;
    this.ucvipPortalActivityIcpRecyclerview = ucvipPortalActivityIcpRecyclerview;
    this.ucvipPortalActivityIcpRootview = ucvipPortalActivityIcpRootview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalActivityIcpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalActivityIcpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent here leaves the inflated root without layout parameters from a parent; calling
    // with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.ucvip_portal_activity_icp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalActivityIcpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ucvip_portal_activity_icp_recyclerview;
      // findChildViewById searches the root's descendants for this id; a null result means the
      // layout lacks the recycler view.
      COUIRecyclerView ucvipPortalActivityIcpRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalActivityIcpRecyclerview == null) {
        break missingId;
      }

      // The root doubles as ucvipPortalActivityIcpRootview, so the two fields always refer to the
      // same RelativeLayout; a root of another type throws ClassCastException.
      RelativeLayout ucvipPortalActivityIcpRootview = (RelativeLayout) rootView;

      return new UcvipPortalActivityIcpBinding((RelativeLayout) rootView,
          ucvipPortalActivityIcpRecyclerview, ucvipPortalActivityIcpRootview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
