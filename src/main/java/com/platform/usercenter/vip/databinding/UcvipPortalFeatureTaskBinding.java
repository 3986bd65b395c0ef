/*
 * Wraps the task card layout, a LinearLayout root holding a COUIRecyclerView and a
 * VipCardTitleView, in one object with typed references to those views. Callers can inflate the
 * layout with inflate, which builds the views without attaching them, adds the root to parent only
 * on request and then calls bind. Callers can also pass an already inflated root straight to bind.
 * bind looks up each child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find.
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
import com.platform.usercenter.vip.ui.widget.VipCardTitleView;

@SuppressWarnings("all")
public final class UcvipPortalFeatureTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final COUIRecyclerView rvTask;

  @NonNull
  public final VipCardTitleView title;

  private UcvipPortalFeatureTaskBinding(@NonNull LinearLayout rootView,
      @NonNull COUIRecyclerView rvTask, @NonNull VipCardTitleView title) {
    this.rootView = rootView;
    this.rvTask = rvTask;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalFeatureTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalFeatureTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so parent only supplies layout
    // params here; the single addView below is the only attach, so the root is never added twice.
    View root = inflater.inflate(R.layout.ucvip_portal_feature_task, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalFeatureTaskBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor while id still holds the
    // failing id. For example, if rv_task is found but title is not, id is R.id.title when the
    // exception message is built.
    missingId: {
      id = R.id.rv_task;
      COUIRecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.title;
      VipCardTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new UcvipPortalFeatureTaskBinding((LinearLayout) rootView, rvTask, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
