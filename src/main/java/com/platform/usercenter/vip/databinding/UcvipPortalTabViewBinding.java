/*
 * Binds the tab view layout: a tab icon, a RedDotView and a title text. Unlike the card and list
 * bindings, it keeps its root as a plain View. bind therefore accepts any view type and only
 * checks that the three children exist, in the order iv_tab, iv_tab_red, tv_tab_title.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;
import com.platform.usercenter.vip.ui.widget.RedDotView;

public final class UcvipPortalTabViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final RedDotView ivTabRed;

  @NonNull
  public final TextView tvTabTitle;

  private UcvipPortalTabViewBinding(@NonNull View rootView, @NonNull ImageView ivTab,
      @NonNull RedDotView ivTabRed, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivTab = ivTab;
    this.ivTabRed = ivTabRed;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; attaching to parent happens
    // separately below.
    View root = inflater.inflate(R.layout.ucvip_portal_tab_view, parent, false);
    // A null parent with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalTabViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // On a failed lookup id still holds that ID; for example, if iv_tab is found but iv_tab_red is
    // not, iv_tab_red is named and tv_tab_title is never searched.
    missingId: {
      id = R.id.iv_tab;
      ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.iv_tab_red;
      RedDotView ivTabRed = ViewBindings.findChildViewById(rootView, id);
      if (ivTabRed == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // rootView is passed uncast, so no ClassCastException can arise here.
      return new UcvipPortalTabViewBinding(rootView, ivTab, ivTabRed, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
