/*
 * Binds the checkbox dialog layout. inflate builds the view tree from its layout resource and
 * hands the root to bind. bind looks up four child views by id and wraps them, with the root, in
 * one immutable holder. If any child is absent, binding stops with an exception naming that id, so
 * a caller gets either a full set of non-null references or none. Instances come only from the
 * static methods, because the constructor is private.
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

import com.garberex.appcompat.checkbox.COUICheckBox;
import com.oplus.member.R;

public final class CtaCustomDialogLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout. bind casts the root to that type only after every
   * child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final COUICheckBox ctaCustomCheckBox;

  @NonNull
  public final View ctaCustomCheckBox1Bg;

  @NonNull
  public final TextView ctaCustomCheckBoxText;

  @NonNull
  public final TextView ctaCustomTipsText;

  private CtaCustomDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull COUICheckBox ctaCustomCheckBox, @NonNull View ctaCustomCheckBox1Bg,
      @NonNull TextView ctaCustomCheckBoxText, @NonNull TextView ctaCustomTipsText) {
    this.rootView = rootView;
    this.ctaCustomCheckBox = ctaCustomCheckBox;
    this.ctaCustomCheckBox1Bg = ctaCustomCheckBox1Bg;
    this.ctaCustomCheckBoxText = ctaCustomCheckBoxText;
    this.ctaCustomTipsText = ctaCustomTipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtaCustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtaCustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done by hand below, so
    // inflate returns the layout's own root rather than the parent. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.cta_custom_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtaCustomDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cta_custom_check_box;
      COUICheckBox ctaCustomCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ctaCustomCheckBox == null) {
        break missingId;
      }

      id = R.id.cta_custom_check_box1_bg;
      View ctaCustomCheckBox1Bg = ViewBindings.findChildViewById(rootView, id);
      if (ctaCustomCheckBox1Bg == null) {
        break missingId;
      }

      id = R.id.cta_custom_check_box_text;
      TextView ctaCustomCheckBoxText = ViewBindings.findChildViewById(rootView, id);
      if (ctaCustomCheckBoxText == null) {
        break missingId;
      }

      id = R.id.cta_custom_tips_text;
      TextView ctaCustomTipsText = ViewBindings.findChildViewById(rootView, id);
      if (ctaCustomTipsText == null) {
        break missingId;
      }

      return new CtaCustomDialogLayoutBinding((LinearLayout) rootView, ctaCustomCheckBox,
          ctaCustomCheckBox1Bg, ctaCustomCheckBoxText, ctaCustomTipsText);
    }
    // Control reaches here only through a break, so id holds the first lookup that returned null,
    // and later views are never searched. getResourceName expands that id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
