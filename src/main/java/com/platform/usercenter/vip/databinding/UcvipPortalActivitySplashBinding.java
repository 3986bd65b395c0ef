/*
 * Binds the splash layout, whose only bound view is its FrameLayout root; inflate inflates
 * unattached, optionally adds the root to the parent, and returns bind's result.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oplus.member.R;

public final class UcvipPortalActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private UcvipPortalActivitySplashBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalActivitySplashBinding bind(@NonNull View rootView) {
    // Guards against null despite the annotation, raising NullPointerException with the message
    // rootView; since no children are looked up, a root of another type fails only at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UcvipPortalActivitySplashBinding((FrameLayout) rootView);
  }
}
