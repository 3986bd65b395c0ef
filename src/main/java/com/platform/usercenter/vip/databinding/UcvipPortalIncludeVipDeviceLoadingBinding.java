/*
 * Wraps the device loading layout, a ConstraintLayout root holding an ImageView and an
 * EffectiveAnimationView, in one object with typed references to both. It can be inflated on its
 * own through either inflate overload. UcvipPortalFragmentVipDeviceHomeBinding also calls its bind
 * on the included loading view, so this bind validates those two children whenever the device home
 * screen is bound. A missing child makes bind throw a NullPointerException naming the missing id.
 * When this bind is called from the device home binding, that exception ends the outer bind as
 * well.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.anim.EffectiveAnimationView;
import com.oplus.member.R;

@SuppressWarnings("all")
public final class UcvipPortalIncludeVipDeviceLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ucvipPortalIncludeVipDeviceLoadingImg;

  @NonNull
  public final EffectiveAnimationView ucvipPortalIncludeVipDeviceLoadingLottie;

  private UcvipPortalIncludeVipDeviceLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ucvipPortalIncludeVipDeviceLoadingImg,
      @NonNull EffectiveAnimationView ucvipPortalIncludeVipDeviceLoadingLottie) {
    this.rootView = rootView;
    this.ucvipPortalIncludeVipDeviceLoadingImg = ucvipPortalIncludeVipDeviceLoadingImg;
    this.ucvipPortalIncludeVipDeviceLoadingLottie = ucvipPortalIncludeVipDeviceLoadingLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalIncludeVipDeviceLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalIncludeVipDeviceLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached; parent is used only for layout params until the optional attach
    // below.
    View root = inflater.inflate(R.layout.ucvip_portal_include_vip_device_loading, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalIncludeVipDeviceLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked before the animation view, so with both missing, the exception names
      // only ucvip_portal_include_vip_device_loading_img.
      id = R.id.ucvip_portal_include_vip_device_loading_img;
      ImageView ucvipPortalIncludeVipDeviceLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalIncludeVipDeviceLoadingImg == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_include_vip_device_loading_lottie;
      EffectiveAnimationView ucvipPortalIncludeVipDeviceLoadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalIncludeVipDeviceLoadingLottie == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. When this is called with the include
      // root from the device home layout, that included root must be a ConstraintLayout too.
      return new UcvipPortalIncludeVipDeviceLoadingBinding((ConstraintLayout) rootView,
          ucvipPortalIncludeVipDeviceLoadingImg, ucvipPortalIncludeVipDeviceLoadingLottie);
    }
    // Builds the message from the resource name of whichever id was last assigned, which is the
    // one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
