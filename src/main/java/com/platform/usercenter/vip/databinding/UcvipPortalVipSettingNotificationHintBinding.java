/*
 * Wraps the notification hint layout, a LinearLayout root holding one TextView message button, so
 * callers reach the button through a field instead of looking it up. Both inflate overloads end in
 * bind(), which finds the button under the root and builds the holder. A layout without that child
 * makes bind() throw.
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

import com.oplus.member.R;

public final class UcvipPortalVipSettingNotificationHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ucvipPortalVipSettingNotificationHintMessageButton;

  private UcvipPortalVipSettingNotificationHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ucvipPortalVipSettingNotificationHintMessageButton) {
    this.rootView = rootView;
    this.ucvipPortalVipSettingNotificationHintMessageButton = ucvipPortalVipSettingNotificationHintMessageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalVipSettingNotificationHintBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipSettingNotificationHintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the root itself. With attachToParent true the parent must
    // be non-null, or addView throws.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_setting_notification_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipSettingNotificationHintBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump past the return to the error path below, with
    // id still holding the missing ID.
    missingId: {
      id = R.id.ucvip_portal_vip_setting_notification_hint_message_button;
      TextView ucvipPortalVipSettingNotificationHintMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalVipSettingNotificationHintMessageButton == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new UcvipPortalVipSettingNotificationHintBinding((LinearLayout) rootView,
          ucvipPortalVipSettingNotificationHintMessageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
