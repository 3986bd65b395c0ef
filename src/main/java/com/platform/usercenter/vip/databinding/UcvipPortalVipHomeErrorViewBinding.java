/*
 * Wraps the home error layout, whose root is itself the MwsLoadingErrorView. So rootView and
 * errorLoadingView always hold the same object and no child lookup is needed. inflate inflates the
 * layout detached, optionally adds the root to parent, then calls bind.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oplus.member.R;
import com.platform.usercenter.support.widget.MwsLoadingErrorView;

public final class UcvipPortalVipHomeErrorViewBinding implements ViewBinding {
  @NonNull
  private final MwsLoadingErrorView rootView;

  @NonNull
  public final MwsLoadingErrorView errorLoadingView;

  @NonNull
  public static UcvipPortalVipHomeErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipHomeErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. When attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_home_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MwsLoadingErrorView getRoot() {
    return rootView;
  }

  private UcvipPortalVipHomeErrorViewBinding(@NonNull MwsLoadingErrorView rootView,
      @NonNull MwsLoadingErrorView errorLoadingView) {
    this.rootView = rootView;
    this.errorLoadingView = errorLoadingView;
  }

  @NonNull
  public static UcvipPortalVipHomeErrorViewBinding bind(@NonNull View rootView) {
    // Rejects a null view up front with the message rootView, before the cast below runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    MwsLoadingErrorView errorLoadingView = (MwsLoadingErrorView) rootView;

    return new UcvipPortalVipHomeErrorViewBinding((MwsLoadingErrorView) rootView, errorLoadingView);
  }
}
