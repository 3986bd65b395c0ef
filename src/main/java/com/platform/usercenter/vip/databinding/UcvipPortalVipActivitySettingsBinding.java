/*
 * Wraps the settings layout, whose root is a LinearLayout, in one object with typed references to
 * its divider view and its COUIRecyclerView, so callers skip repeated id lookups. Both inflate
 * methods build the view tree and then call bind; a caller that already has the inflated root can
 * call bind directly. bind resolves every required child once, and it throws a
 * NullPointerException naming the first id it cannot find.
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

public final class UcvipPortalVipActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout ucvipPortalVipActivitySettingsLl;

  @NonNull
  public final COUIRecyclerView ucvipPortalVipActivitySettingsRv;

  @NonNull
  public static UcvipPortalVipActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // own layout_ size attributes are not applied; use the three-argument form when the
    // destination container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and is done by hand below. A true value would make the
    // inflater return the parent instead of this layout's root, and bind would then search the
    // wrong tree. When attachToParent is true, parent must be non-null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_activity_settings, parent, false);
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

  private UcvipPortalVipActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerLine, @NonNull LinearLayout ucvipPortalVipActivitySettingsLl,
      @NonNull COUIRecyclerView ucvipPortalVipActivitySettingsRv) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.ucvipPortalVipActivitySettingsLl = ucvipPortalVipActivitySettingsLl;
    this.ucvipPortalVipActivitySettingsRv = ucvipPortalVipActivitySettingsRv;
  }

  @NonNull
  public static UcvipPortalVipActivitySettingsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, R.id.divider_line);
      if (dividerLine == null) {
        break missingId;
      }

      // This field is the root itself, not a looked-up child, so it and getRoot refer to the same
      // view. A root of any other type fails this cast with ClassCastException.
      LinearLayout ucvipPortalVipActivitySettingsLl = (LinearLayout) rootView;

      id = R.id.ucvip_portal_vip_activity_settings_rv;
      COUIRecyclerView ucvipPortalVipActivitySettingsRv = ViewBindings.findChildViewById(rootView, R.id.ucvip_portal_vip_activity_settings_rv);
      if (ucvipPortalVipActivitySettingsRv == null) {
        break missingId;
      }

      return new UcvipPortalVipActivitySettingsBinding((LinearLayout) rootView, dividerLine,
          ucvipPortalVipActivitySettingsLl, ucvipPortalVipActivitySettingsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
