/*
 * Binds the version license layout, a ScrollView root with a TextView for license info, to typed
 * fields. inflate delegates to bind after optional manual attachment; bind casts the root, which
 * also serves as ucvipPortalActivityCv, then requires the info TextView, throwing with its
 * resource name if it is missing.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalActivityVersionLicenseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView ucvipPortalActivityCv;

  @NonNull
  public final TextView ucvipPortalActivityVersionLicenseInfo;

  private UcvipPortalActivityVersionLicenseBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView ucvipPortalActivityCv,
      @NonNull TextView ucvipPortalActivityVersionLicenseInfo) {
    this.rootView = rootView;
    this.ucvipPortalActivityCv = ucvipPortalActivityCv;
    this.ucvipPortalActivityVersionLicenseInfo = ucvipPortalActivityVersionLicenseInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalActivityVersionLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalActivityVersionLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind always sees this layout's root, not the parent.
    View root = inflater.inflate(R.layout.ucvip_portal_activity_version_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalActivityVersionLicenseBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ScrollView throws
    // ClassCastException ahead of the missing-view check.
    ScrollView ucvipPortalActivityCv = (ScrollView) rootView;

    int id;
    // Only one required child exists here, so the labeled block has a single break, and id is the
    // license info id whenever the error path is reached.
    missingId: {
      id = R.id.ucvip_portal_activity_version_license_info;
      TextView ucvipPortalActivityVersionLicenseInfo = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalActivityVersionLicenseInfo == null) {
        break missingId;
      }

      return new UcvipPortalActivityVersionLicenseBinding((ScrollView) rootView,
          ucvipPortalActivityCv, ucvipPortalActivityVersionLicenseInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
