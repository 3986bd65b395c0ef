/*
 * Wraps the task row layout, a ConstraintLayout root with a FeatureTaskButton, an icon, two text
 * views and a bottom line view, in one object with typed references to them. Either inflate
 * overload leads to bind, or callers pass an inflated row root to bind directly. bind looks up all
 * five children in a fixed order, and only a binding in which every child was found gets
 * constructed. Because getRoot returns the row root, a holder can keep this binding and reach each
 * child without further findViewById calls.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;
import com.platform.usercenter.vip.ui.widget.FeatureTaskButton;

@SuppressWarnings("all")
public final class UcvipPortalFeatureTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeatureTaskButton ftbState;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottomLine;

  private UcvipPortalFeatureTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeatureTaskButton ftbState, @NonNull ImageView ivIcon,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.ftbState = ftbState;
    this.ivIcon = ivIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalFeatureTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalFeatureTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when parent is given. The parent is used only to resolve
    // layout params, and attaching happens just once, below, when requested.
    View root = inflater.inflate(R.layout.ucvip_portal_feature_task_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalFeatureTaskItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id the exception reports. If several views are missing,
      // only the first in this order is named: ftb_state, iv_icon, tv_sub_title, tv_title, then
      // view_bottom_line.
      id = R.id.ftb_state;
      FeatureTaskButton ftbState = ViewBindings.findChildViewById(rootView, id);
      if (ftbState == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      // view_bottom_line is typed as a plain View, so a view of any class with that id passes the
      // lookup.
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new UcvipPortalFeatureTaskItemBinding((ConstraintLayout) rootView, ftbState, ivIcon,
          tvSubTitle, tvTitle, viewBottomLine);
    }
    // id is still the id of the failed lookup, and getResourceName turns it into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
