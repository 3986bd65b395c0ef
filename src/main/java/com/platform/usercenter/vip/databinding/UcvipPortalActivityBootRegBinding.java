/*
 * Binds the boot registration layout, whose root is a ScrollView, to typed references to the root
 * and a privacy agreement TextView. Each inflate overload ends in bind, which looks up the
 * required children by id and throws when one is absent; ucvipPortalActivityCv is the root itself,
 * cast rather than looked up.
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

public final class UcvipPortalActivityBootRegBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView boootRegPrivacyAgreement;

  @NonNull
  public final ScrollView ucvipPortalActivityCv;

  private UcvipPortalActivityBootRegBinding(@NonNull ScrollView rootView,
      @NonNull TextView boootRegPrivacyAgreement, @NonNull ScrollView ucvipPortalActivityCv) {
    this.rootView = rootView;
    this.boootRegPrivacyAgreement = boootRegPrivacyAgreement;
    this.ucvipPortalActivityCv = ucvipPortalActivityCv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalActivityBootRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalActivityBootRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's own root, then adds it to the parent by
    // hand; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ucvip_portal_activity_boot_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalActivityBootRegBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to one error path, with id still holding the id
    // that was not found.
    missingId: {
      id = R.id.booot_reg_privacy_agreement;
      TextView boootRegPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (boootRegPrivacyAgreement == null) {
        break missingId;
      }

      ScrollView ucvipPortalActivityCv = (ScrollView) rootView;

      return new UcvipPortalActivityBootRegBinding((ScrollView) rootView, boootRegPrivacyAgreement,
          ucvipPortalActivityCv);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
