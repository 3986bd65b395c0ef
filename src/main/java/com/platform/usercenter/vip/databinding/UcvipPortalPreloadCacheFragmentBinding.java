/*
 * Binds the preload cache fragment layout, whose root is itself the frame layout exposed as
 * webPortalCache. bind does no child lookup: it checks for null, casts the root and stores the
 * same object in both fields.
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

public final class UcvipPortalPreloadCacheFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout webPortalCache;

  private UcvipPortalPreloadCacheFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout webPortalCache) {
    this.rootView = rootView;
    this.webPortalCache = webPortalCache;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalPreloadCacheFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalPreloadCacheFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, so bind receives the frame
    // layout rather than parent.
    View root = inflater.inflate(R.layout.ucvip_portal_preload_cache_fragment, parent, false);
    // A true value with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalPreloadCacheFragmentBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only validation, and its message
    // names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // webPortalCache and rootView are the same object, so the field and getRoot() are
    // interchangeable; a root of another type throws ClassCastException here.
    FrameLayout webPortalCache = (FrameLayout) rootView;

    return new UcvipPortalPreloadCacheFragmentBinding((FrameLayout) rootView, webPortalCache);
  }
}
