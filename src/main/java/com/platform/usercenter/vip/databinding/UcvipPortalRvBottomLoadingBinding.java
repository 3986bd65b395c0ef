/*
 * Binds the bottom loading row: a linear layout root with an animation view and a loading text.
 * inflate builds the tree and calls bind. bind finds loading_animation_view and then tv_loading,
 * and throws naming whichever one is missing first.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.anim.EffectiveAnimationView;
import com.oplus.member.R;

public final class UcvipPortalRvBottomLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EffectiveAnimationView loadingAnimationView;

  @NonNull
  public final TextView tvLoading;

  private UcvipPortalRvBottomLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull EffectiveAnimationView loadingAnimationView, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.loadingAnimationView = loadingAnimationView;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalRvBottomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalRvBottomLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated root is returned, not parent, which bind needs; parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.ucvip_portal_rv_bottom_loading, parent, false);
    // Requires a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalRvBottomLoadingBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // The lookup order decides what is reported: if the animation view is present but tv_loading
    // is not, id is left at tv_loading when the break reaches the throw.
    missingId: {
      id = R.id.loading_animation_view;
      EffectiveAnimationView loadingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationView == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new UcvipPortalRvBottomLoadingBinding((LinearLayout) rootView, loadingAnimationView,
          tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
