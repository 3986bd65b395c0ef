/*
 * Wraps the device home screen layout, a RelativeLayout root, in one object with typed references
 * to its views. The binding holds a toolbar, a toolbar icon row, a back ImageView, a divider, a
 * COUIRecyclerView and a nested loading binding. Both inflate overloads end in bind, and bind
 * resolves every child in a fixed order. The included loading section is bound by
 * UcvipPortalIncludeVipDeviceLoadingBinding.bind, so its two inner views are checked while this
 * outer bind runs. A missing outer view makes the outer bind throw a NullPointerException naming
 * its id. A missing inner view makes the inner bind throw instead, naming the inner id.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

@SuppressWarnings("all")
public final class UcvipPortalFragmentVipDeviceHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutTollbarIcon;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final View ucvipPortalFragmentVipDeviceHomeDivider;

  /**
   * The field holds a binding rather than a view. That binding's own getRoot is the view found
   * under the loading id, and its children are reached through its fields.
   */
  @NonNull
  public final UcvipPortalIncludeVipDeviceLoadingBinding ucvipPortalFragmentVipDeviceHomeLoading;

  @NonNull
  public final COUIRecyclerView ucvipPortalFragmentVipDeviceHomeRv;

  @NonNull
  public final LinearLayout ucvipPortalFragmentVipDeviceHomeToolbar;

  private UcvipPortalFragmentVipDeviceHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutTollbarIcon, @NonNull ImageView toolbarBack,
      @NonNull View ucvipPortalFragmentVipDeviceHomeDivider,
      @NonNull UcvipPortalIncludeVipDeviceLoadingBinding ucvipPortalFragmentVipDeviceHomeLoading,
      @NonNull COUIRecyclerView ucvipPortalFragmentVipDeviceHomeRv,
      @NonNull LinearLayout ucvipPortalFragmentVipDeviceHomeToolbar) {
    this.rootView = rootView;
    this.layoutTollbarIcon = layoutTollbarIcon;
    this.toolbarBack = toolbarBack;
    this.ucvipPortalFragmentVipDeviceHomeDivider = ucvipPortalFragmentVipDeviceHomeDivider;
    this.ucvipPortalFragmentVipDeviceHomeLoading = ucvipPortalFragmentVipDeviceHomeLoading;
    this.ucvipPortalFragmentVipDeviceHomeRv = ucvipPortalFragmentVipDeviceHomeRv;
    this.ucvipPortalFragmentVipDeviceHomeToolbar = ucvipPortalFragmentVipDeviceHomeToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalFragmentVipDeviceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalFragmentVipDeviceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and the flag below decides whether it is added to parent.
    View root = inflater.inflate(R.layout.ucvip_portal_fragment_vip_device_home, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalFragmentVipDeviceHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_tollbar_icon;
      LinearLayout layoutTollbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutTollbarIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_fragment_vip_device_home_divider;
      View ucvipPortalFragmentVipDeviceHomeDivider = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalFragmentVipDeviceHomeDivider == null) {
        break missingId;
      }

      // The include root is first found as a plain View, so its null check covers only the include
      // root. Its children are validated by the nested bind on the next step.
      id = R.id.ucvip_portal_fragment_vip_device_home_loading;
      View ucvipPortalFragmentVipDeviceHomeLoading = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalFragmentVipDeviceHomeLoading == null) {
        break missingId;
      }
      // If either inner view is missing, the nested bind throws with the inner id. In that case,
      // the rv and toolbar lookups below never run, and the outer missingId handling is skipped.
      UcvipPortalIncludeVipDeviceLoadingBinding binding_ucvipPortalFragmentVipDeviceHomeLoading = UcvipPortalIncludeVipDeviceLoadingBinding.bind(ucvipPortalFragmentVipDeviceHomeLoading);

      id = R.id.ucvip_portal_fragment_vip_device_home_rv;
      COUIRecyclerView ucvipPortalFragmentVipDeviceHomeRv = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalFragmentVipDeviceHomeRv == null) {
        break missingId;
      }

      // The toolbar is looked up last, so if both it and the rv are missing, the exception names
      // only the rv id.
      id = R.id.ucvip_portal_fragment_vip_device_home_toolbar;
      LinearLayout ucvipPortalFragmentVipDeviceHomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalFragmentVipDeviceHomeToolbar == null) {
        break missingId;
      }

      // Every outer lookup and the nested bind have succeeded by this point; the cast requires the
      // root to be a RelativeLayout.
      return new UcvipPortalFragmentVipDeviceHomeBinding((RelativeLayout) rootView,
          layoutTollbarIcon, toolbarBack, ucvipPortalFragmentVipDeviceHomeDivider,
          binding_ucvipPortalFragmentVipDeviceHomeLoading, ucvipPortalFragmentVipDeviceHomeRv,
          ucvipPortalFragmentVipDeviceHomeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
