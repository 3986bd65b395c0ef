/*
 * Binds a dialog layout whose FrameLayout root holds a button, two image views and a title.
 * inflate creates the view tree, and bind resolves four children by id in a fixed order. bind
 * stops at the first absent child and throws with its resource name. The dialogParentView field is
 * never looked up; it is the root itself, so it and getRoot return the same FrameLayout.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.member.R;

public final class UcvipDialogEaMessageNotifationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final COUIButton btnStayConnected;

  /**
   * Holds the root view, not a child, so changes made through it apply to the whole dialog.
   */
  @NonNull
  public final FrameLayout dialogParentView;

  @NonNull
  public final AppCompatImageView ivDialogClose;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final TextView tvTitle;

  private UcvipDialogEaMessageNotifationBinding(@NonNull FrameLayout rootView,
      @NonNull COUIButton btnStayConnected, @NonNull FrameLayout dialogParentView,
      @NonNull AppCompatImageView ivDialogClose, @NonNull AppCompatImageView ivMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStayConnected = btnStayConnected;
    this.dialogParentView = dialogParentView;
    this.ivDialogClose = ivDialogClose;
    this.ivMessage = ivMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipDialogEaMessageNotifationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipDialogEaMessageNotifationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is a separate step, so bind always
    // receives the layout's own root. If attachToParent is true and parent is null, addView
    // throws.
    View root = inflater.inflate(R.layout.ucvip_dialog_ea_message_notifation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipDialogEaMessageNotifationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_stay_connected;
      COUIButton btnStayConnected = ViewBindings.findChildViewById(rootView, id);
      if (btnStayConnected == null) {
        break missingId;
      }

      // The root doubles as dialogParentView, so this cast does not set id. If the root is not a
      // FrameLayout, this throws ClassCastException rather than the missing-view error, and only
      // after btnStayConnected was found.
      FrameLayout dialogParentView = (FrameLayout) rootView;

      id = R.id.iv_dialog_close;
      AppCompatImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_message;
      AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UcvipDialogEaMessageNotifationBinding((FrameLayout) rootView, btnStayConnected,
          dialogParentView, ivDialogClose, ivMessage, tvTitle);
    }
    // id still holds the lookup that failed, so the message names exactly one view, the first one
    // absent in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
