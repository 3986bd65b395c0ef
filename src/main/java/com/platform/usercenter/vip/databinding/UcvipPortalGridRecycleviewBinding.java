/*
 * Wraps the grid list card layout, a LinearLayout root holding a COUIRecyclerView and a
 * VipCardTitleView, in one object with typed references to both. Either inflate overload ends in
 * bind, or callers pass an inflated root to bind directly. bind looks up the list first and the
 * title second, and throws a NullPointerException naming the first id it cannot find.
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
public final class UcvipPortalGridRecycleviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final COUIRecyclerView gridRecycleview;

  @NonNull
  public final VipCardTitleView title;

  private UcvipPortalGridRecycleviewBinding(@NonNull LinearLayout rootView,
      @NonNull COUIRecyclerView gridRecycleview, @NonNull VipCardTitleView title) {
    this.rootView = rootView;
    this.gridRecycleview = gridRecycleview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalGridRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalGridRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, if non-null, only supplies layout params.
    View root = inflater.inflate(R.layout.ucvip_portal_grid_recycleview, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalGridRecycleviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.grid_recycleview;
      COUIRecyclerView gridRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (gridRecycleview == null) {
        break missingId;
      }

      // The task card binding looks up the same title id. Because each lookup searches only under
      // the rootView it is given, each binding gets the title from its own view tree.
      id = R.id.title;
      VipCardTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new UcvipPortalGridRecycleviewBinding((LinearLayout) rootView, gridRecycleview, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
