/*
 * Binds an empty-view layout that has no child references, only its FrameLayout root. inflate
 * builds the tree and passes the root to bind, which just checks it and wraps it.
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

public final class UcvipPortalEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public static UcvipPortalEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated FrameLayout itself for bind, and attaching happens via
    // addView only when requested.
    View root = inflater.inflate(R.layout.ucvip_portal_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private UcvipPortalEmptyViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static UcvipPortalEmptyViewBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only failure path that produces a
    // NullPointerException. Its message is the parameter name rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a FrameLayout fails this cast with ClassCastException.
    return new UcvipPortalEmptyViewBinding((FrameLayout) rootView);
  }
}
