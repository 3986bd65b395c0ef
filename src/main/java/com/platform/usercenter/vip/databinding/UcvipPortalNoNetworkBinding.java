/*
 * Binds the no-network layout, whose ConstraintLayout root holds a LinearLayout container and an
 * animation view. Both inflate methods inflate the layout and call bind, which resolves the two
 * children by id and throws if either is absent. An instance therefore always carries both views,
 * ready for callers to show or animate.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.anim.EffectiveAnimationView;
import com.oplus.member.R;

public final class UcvipPortalNoNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout noNetworkAnimation;

  @NonNull
  public final EffectiveAnimationView noNetworkLottieView;

  private UcvipPortalNoNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout noNetworkAnimation,
      @NonNull EffectiveAnimationView noNetworkLottieView) {
    this.rootView = rootView;
    this.noNetworkAnimation = noNetworkAnimation;
    this.noNetworkLottieView = noNetworkLottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the layout's root is returned rather than parent.
    // Attaching only happens in the next step when requested.
    View root = inflater.inflate(R.layout.ucvip_portal_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalNoNetworkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The container is looked up first, then the animation view. A null result leaves the block
    // with id pointing at the missing view, and that id is the one named in the error.
    missingId: {
      id = R.id.no_network_animation;
      LinearLayout noNetworkAnimation = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkAnimation == null) {
        break missingId;
      }

      id = R.id.no_network_lottie_view;
      EffectiveAnimationView noNetworkLottieView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLottieView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both lookups succeed, and a root of another
      // type throws ClassCastException.
      return new UcvipPortalNoNetworkBinding((ConstraintLayout) rootView, noNetworkAnimation,
          noNetworkLottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
