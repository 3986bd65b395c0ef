/*
 * Gives typed access to a RelativeLayout item holding a COUIButton and a LinearLayout. Inflating
 * goes through bind, which finds both children by id in a fixed order. It creates the binding only
 * when both exist, and otherwise throws a NullPointerException naming the absent id. getRoot
 * returns the RelativeLayout.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.member.R;

public final class UcvipPortalItemDeviceCloudBackupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final COUIButton ucvipPortalCloudBackupJump;

  @NonNull
  public final LinearLayout ucvipPortalDeviceCloudBackupTitleLayout;

  private UcvipPortalItemDeviceCloudBackupBinding(@NonNull RelativeLayout rootView,
      @NonNull COUIButton ucvipPortalCloudBackupJump,
      @NonNull LinearLayout ucvipPortalDeviceCloudBackupTitleLayout) {
    this.rootView = rootView;
    this.ucvipPortalCloudBackupJump = ucvipPortalCloudBackupJump;
    this.ucvipPortalDeviceCloudBackupTitleLayout = ucvipPortalDeviceCloudBackupTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemDeviceCloudBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDeviceCloudBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets parent's layout parameters apply
    // without adding the view. The addView below adds it once, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_cloud_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDeviceCloudBackupBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the id that was not found.
    int id;
    // If the button is missing, id still holds the button id when control leaves the block. The
    // title layout is then never searched, and the message names the button.
    missingId: {
      id = R.id.ucvip_portal_cloud_backup_jump;
      COUIButton ucvipPortalCloudBackupJump = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalCloudBackupJump == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_device_cloud_backup_title_layout;
      LinearLayout ucvipPortalDeviceCloudBackupTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceCloudBackupTitleLayout == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if the layout's root is
      // of another type; this happens only after both children were found.
      return new UcvipPortalItemDeviceCloudBackupBinding((RelativeLayout) rootView,
          ucvipPortalCloudBackupJump, ucvipPortalDeviceCloudBackupTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
