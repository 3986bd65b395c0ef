/*
 * Wraps the countdown layout of the home banner. inflate inflates it detached, optionally adds it
 * to a parent, and hands the root to bind. bind looks up the one required child text view and
 * builds the binding. The root is a RelativeLayout stored twice, as rootView and as rlCountDown,
 * so both fields always refer to the same view.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalVipHomeBannerCountdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlCountDown;

  @NonNull
  public final TextView ucvipPortalVipHomeBannerCountdown;

  @NonNull
  public static UcvipPortalVipHomeBannerCountdownBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipHomeBannerCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params while
    // leaving the attach to the next step. When attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_home_banner_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private UcvipPortalVipHomeBannerCountdownBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlCountDown, @NonNull TextView ucvipPortalVipHomeBannerCountdown) {
    this.rootView = rootView;
    this.rlCountDown = rlCountDown;
    this.ucvipPortalVipHomeBannerCountdown = ucvipPortalVipHomeBannerCountdown;
  }

  @NonNull
  public static UcvipPortalVipHomeBannerCountdownBinding bind(@NonNull View rootView) {
    // The root itself is the countdown container, so this cast throws ClassCastException if the
    // layout's root is not a RelativeLayout.
    RelativeLayout rlCountDown = (RelativeLayout) rootView;

    int id = R.id.ucvip_portal_vip_home_banner_countdown;
    TextView ucvipPortalVipHomeBannerCountdown = ViewBindings.findChildViewById(rootView, id);
    if (ucvipPortalVipHomeBannerCountdown == null) {
      // If no child has this id, binding stops here and the message carries the resource name of
      // the absent id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new UcvipPortalVipHomeBannerCountdownBinding((RelativeLayout) rootView, rlCountDown,
        ucvipPortalVipHomeBannerCountdown);
  }
}
