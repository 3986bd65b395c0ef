/*
 * Binds the bottom dialog layout with a region-change button and a cancel text view. The
 * LinearLayout root is held twice, in the private root field returned by getRoot and in the public
 * rootView field, so callers can reach it under either name. bind requires the button and the
 * cancel view and throws NullPointerException with the resource name of the first one missing.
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

import com.garberex.appcompat.button.COUIButton;
import com.oplus.member.R;

public final class UcvipPortalVipLauncheBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final COUIButton nbtLauncherDialogChangRegion;

  /**
   * Same object as root; it is the layout root itself, not a child found by ID.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLauncherDialogCancel;

  private UcvipPortalVipLauncheBottomDialogBinding(@NonNull LinearLayout root,
      @NonNull COUIButton nbtLauncherDialogChangRegion, @NonNull LinearLayout rootView,
      @NonNull TextView tvLauncherDialogCancel) {
    this.root = root;
    this.nbtLauncherDialogChangRegion = nbtLauncherDialogChangRegion;
    this.rootView = rootView;
    this.tvLauncherDialogCancel = tvLauncherDialogCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UcvipPortalVipLauncheBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipLauncheBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params while false returns the dialog view itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_launche_bottom_dialog, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipLauncheBottomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.nbt_launcher_dialog_chang_region;
      COUIButton nbtLauncherDialogChangRegion = ViewBindings.findChildViewById(rootView, id);
      if (nbtLauncherDialogChangRegion == null) {
        break missingId;
      }

      // The cast comes after the button check, so a missing button is reported as a
      // NullPointerException even if the root is not a LinearLayout; with the button present, a
      // wrong root type throws ClassCastException here.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_launcher_dialog_cancel;
      TextView tvLauncherDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvLauncherDialogCancel == null) {
        break missingId;
      }

      // Both root arguments refer to the same view, one cast here and one cast above.
      return new UcvipPortalVipLauncheBottomDialogBinding((LinearLayout) rootView,
          nbtLauncherDialogChangRegion, rootView_, tvLauncherDialogCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
