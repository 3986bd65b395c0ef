/*
 * Binds the mine fragment layout. Its RelativeLayout root holds a toolbar area with a line view
 * and two image views, two LinearLayout containers, a MwsLoadingErrorView and a COUIRecyclerView.
 * A caller inflates it through inflate, usually with the container it will sit in, and gets a
 * binding whose eight public fields are each set once by the private constructor. bind does all
 * eight lookups in a fixed sequence before anything is built, so a caller never sees a half-filled
 * binding. The first absent id aborts the whole bind with a NullPointerException.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;
import com.platform.usercenter.support.widget.MwsLoadingErrorView;

public final class UcvipPortalVipFragmentMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout ucvipPortalMineFragmentToolbar;

  @NonNull
  public final View ucvipPortalMineFragmentToolbarLine;

  @NonNull
  public final ImageView ucvipPortalMineFragmentToolbarMenu;

  @NonNull
  public final ImageView ucvipPortalMineFragmentToolbarSettings;

  @NonNull
  public final LinearLayout ucvipPortalVipFragmentMineEnd;

  @NonNull
  public final MwsLoadingErrorView ucvipPortalVipFragmentMineServicesAbnormal;

  @NonNull
  public final COUIRecyclerView ucvipPortalVipFragmentMineServicesRv;

  @NonNull
  public final LinearLayout ucvipPortalVipFragmentMineStart;

  @NonNull
  public static UcvipPortalVipFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root keep its layout_ size attributes through
    // LayoutParams built for that parent. With the one-argument inflate the parent is null, and
    // those attributes are not applied.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private UcvipPortalVipFragmentMineBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout ucvipPortalMineFragmentToolbar,
      @NonNull View ucvipPortalMineFragmentToolbarLine,
      @NonNull ImageView ucvipPortalMineFragmentToolbarMenu,
      @NonNull ImageView ucvipPortalMineFragmentToolbarSettings,
      @NonNull LinearLayout ucvipPortalVipFragmentMineEnd,
      @NonNull MwsLoadingErrorView ucvipPortalVipFragmentMineServicesAbnormal,
      @NonNull COUIRecyclerView ucvipPortalVipFragmentMineServicesRv,
      @NonNull LinearLayout ucvipPortalVipFragmentMineStart) {
    this.rootView = rootView;
    this.ucvipPortalMineFragmentToolbar = ucvipPortalMineFragmentToolbar;
    this.ucvipPortalMineFragmentToolbarLine = ucvipPortalMineFragmentToolbarLine;
    this.ucvipPortalMineFragmentToolbarMenu = ucvipPortalMineFragmentToolbarMenu;
    this.ucvipPortalMineFragmentToolbarSettings = ucvipPortalMineFragmentToolbarSettings;
    this.ucvipPortalVipFragmentMineEnd = ucvipPortalVipFragmentMineEnd;
    this.ucvipPortalVipFragmentMineServicesAbnormal = ucvipPortalVipFragmentMineServicesAbnormal;
    this.ucvipPortalVipFragmentMineServicesRv = ucvipPortalVipFragmentMineServicesRv;
    this.ucvipPortalVipFragmentMineStart = ucvipPortalVipFragmentMineStart;
  }

  @NonNull
  public static UcvipPortalVipFragmentMineBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The lookups run in this order: toolbar, toolbar line, menu, settings, end container, error
      // view, recycler, start container. Example: if both the menu image and the end container are
      // absent, id holds the menu id at the first break, and only that name appears in the
      // exception.
      id = R.id.ucvip_portal_mine_fragment_toolbar;
      ConstraintLayout ucvipPortalMineFragmentToolbar = ViewBindings.findChildViewById(rootView, R.id.ucvip_portal_mine_fragment_toolbar);
      if (ucvipPortalMineFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_toolbar_line;
      View ucvipPortalMineFragmentToolbarLine = ViewBindings.findChildViewById(rootView, R.id.ucvip_portal_mine_fragment_toolbar_line);
      if (ucvipPortalMineFragmentToolbarLine == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_toolbar_menu;
      ImageView ucvipPortalMineFragmentToolbarMenu = ViewBindings.findChildViewById(rootView, R.id.ucvip_portal_mine_fragment_toolbar_menu);
      if (ucvipPortalMineFragmentToolbarMenu == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_toolbar_settings;
      ImageView ucvipPortalMineFragmentToolbarSettings = ViewBindings.findChildViewById(rootView, R.id.ucvip_portal_mine_fragment_toolbar_settings);
      if (ucvipPortalMineFragmentToolbarSettings == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_vip_fragment_mine_end;
      LinearLayout ucvipPortalVipFragmentMineEnd = ViewBindings.findChildViewById(rootView, R.id.ucvip_portal_vip_fragment_mine_end);
      if (ucvipPortalVipFragmentMineEnd == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_vip_fragment_mine_services_abnormal;
      // The error view is required whether or not it is on screen. A layout without it fails here
      // even if the recycler below exists.
      MwsLoadingErrorView ucvipPortalVipFragmentMineServicesAbnormal = ViewBindings.findChildViewById(rootView, R.id.ucvip_portal_vip_fragment_mine_services_abnormal);
      if (ucvipPortalVipFragmentMineServicesAbnormal == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_vip_fragment_mine_services_rv;
      COUIRecyclerView ucvipPortalVipFragmentMineServicesRv = ViewBindings.findChildViewById(rootView, R.id.ucvip_portal_vip_fragment_mine_services_rv);
      if (ucvipPortalVipFragmentMineServicesRv == null) {
        break missingId;
      }

      // The start container is the last check. Reaching the constructor means all eight lookups
      // returned non-null views.
      id = R.id.ucvip_portal_vip_fragment_mine_start;
      LinearLayout ucvipPortalVipFragmentMineStart = ViewBindings.findChildViewById(rootView, R.id.ucvip_portal_vip_fragment_mine_start);
      if (ucvipPortalVipFragmentMineStart == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several parameters share a
      // type (two ImageViews, two LinearLayouts), so a swap would still compile but would bind the
      // wrong views to the fields.
      return new UcvipPortalVipFragmentMineBinding((RelativeLayout) rootView,
          ucvipPortalMineFragmentToolbar, ucvipPortalMineFragmentToolbarLine,
          ucvipPortalMineFragmentToolbarMenu, ucvipPortalMineFragmentToolbarSettings,
          ucvipPortalVipFragmentMineEnd, ucvipPortalVipFragmentMineServicesAbnormal,
          ucvipPortalVipFragmentMineServicesRv, ucvipPortalVipFragmentMineStart);
    }
    // Only a break reaches this point, so id holds the last assigned value, which is the one whose
    // lookup failed. getResourceName turns that int into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
