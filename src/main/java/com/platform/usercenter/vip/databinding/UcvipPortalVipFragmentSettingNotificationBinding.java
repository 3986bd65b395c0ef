/*
 * Binds the notification settings layout, a LinearLayout root that holds an included hint layout
 * and a COUIRecyclerView. bind first locates the included layout's root view by id and wraps it in
 * its own UcvipPortalVipSettingNotificationHintBinding. The hint's children are then reached
 * through that nested binding, not directly. bind then looks up the recycler. If either the hint
 * view or the recycler is absent, it throws a NullPointerException naming that id.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalVipFragmentSettingNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, not a View. Its root is the view that carries the hint id in this
   * layout.
   */
  @NonNull
  public final UcvipPortalVipSettingNotificationHintBinding ucvipPortalVipFragmentSettingNotificationHint;

  @NonNull
  public final COUIRecyclerView ucvipPortalVipFragmentSettingRv;

  @NonNull
  public static UcvipPortalVipFragmentSettingNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipFragmentSettingNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_vip_fragment_setting_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private UcvipPortalVipFragmentSettingNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull UcvipPortalVipSettingNotificationHintBinding ucvipPortalVipFragmentSettingNotificationHint,
      @NonNull COUIRecyclerView ucvipPortalVipFragmentSettingRv) {
    this.rootView = rootView;
    this.ucvipPortalVipFragmentSettingNotificationHint = ucvipPortalVipFragmentSettingNotificationHint;
    this.ucvipPortalVipFragmentSettingRv = ucvipPortalVipFragmentSettingRv;
  }

  @NonNull
  public static UcvipPortalVipFragmentSettingNotificationBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ucvip_portal_vip_fragment_setting_notification_hint;
      // The hint is found as a plain View, since at this level only its id is checked; the typed
      // wrapper is created in the next step.
      View ucvipPortalVipFragmentSettingNotificationHint = ViewBindings.findChildViewById(rootView, R.id.ucvip_portal_vip_fragment_setting_notification_hint);
      if (ucvipPortalVipFragmentSettingNotificationHint == null) {
        break missingId;
      }
      // The nested bind runs before the recycler lookup. Any exception it raises leaves this
      // method directly, without going through the missingId path, and the recycler is never
      // checked.
      UcvipPortalVipSettingNotificationHintBinding binding_ucvipPortalVipFragmentSettingNotificationHint = UcvipPortalVipSettingNotificationHintBinding.bind(ucvipPortalVipFragmentSettingNotificationHint);

      id = R.id.ucvip_portal_vip_fragment_setting_rv;
      COUIRecyclerView ucvipPortalVipFragmentSettingRv = ViewBindings.findChildViewById(rootView, R.id.ucvip_portal_vip_fragment_setting_rv);
      if (ucvipPortalVipFragmentSettingRv == null) {
        break missingId;
      }

      // The nested binding object is stored here, not the raw hint view found above, so callers
      // reach the hint's views through ucvipPortalVipFragmentSettingNotificationHint.
      return new UcvipPortalVipFragmentSettingNotificationBinding((LinearLayout) rootView,
          binding_ucvipPortalVipFragmentSettingNotificationHint, ucvipPortalVipFragmentSettingRv);
    }
    // If only the recycler is absent, id holds the recycler's id here, because the hint lookup and
    // its nested bind have already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
