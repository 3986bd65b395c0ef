/*
 * Binds the main activity layout, whose root is a FragmentContainerView and is the only view the
 * binding exposes. ucvipPortalVipSplashActivityContainerView and rootView always hold that same
 * object. inflate inflates the layout detached, optionally adds it to parent, then calls bind.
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

public final class UcvipPortalVipMainActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView ucvipPortalVipSplashActivityContainerView;

  @NonNull
  public static UcvipPortalVipMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  private UcvipPortalVipMainActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView ucvipPortalVipSplashActivityContainerView) {
    this.rootView = rootView;
    this.ucvipPortalVipSplashActivityContainerView = ucvipPortalVipSplashActivityContainerView;
  }

  @NonNull
  public static UcvipPortalVipMainActivityBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView. A root of another type fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView ucvipPortalVipSplashActivityContainerView = (FragmentContainerView) rootView;

    return new UcvipPortalVipMainActivityBinding((FragmentContainerView) rootView, ucvipPortalVipSplashActivityContainerView);
  }
}
