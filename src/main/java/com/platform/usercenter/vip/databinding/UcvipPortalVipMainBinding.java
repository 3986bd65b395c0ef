/*
 * Binds the main screen layout: a ConstraintLayout root with a FrameLayout, a navigation rail, a
 * TabLayout, a line image and a ViewPager2. inflate inflates it detached, optionally adds it to
 * parent and passes the root to bind. bind finds five children by id in a fixed order inside a
 * labeled block. The first missing child breaks out with its id still set, and the code after the
 * block names it in a NullPointerException. parentContainer is the root itself, so it and rootView
 * always hold the same object.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garberex.appcompat.navigationrail.COUINavigationRailView;
import com.google.android.material.tabs.TabLayout;
import com.oplus.member.R;

public final class UcvipPortalVipMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTab;

  @NonNull
  public final COUINavigationRailView navigationRail;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView ucvipPortalVipMainLine;

  @NonNull
  public final ViewPager2 ucvipPortalVipMainViewpager;

  @NonNull
  public static UcvipPortalVipMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the root. With attachToParent true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private UcvipPortalVipMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flTab,
      @NonNull COUINavigationRailView navigationRail, @NonNull ConstraintLayout parentContainer,
      @NonNull TabLayout tabLayout, @NonNull ImageView ucvipPortalVipMainLine,
      @NonNull ViewPager2 ucvipPortalVipMainViewpager) {
    this.rootView = rootView;
    this.flTab = flTab;
    this.navigationRail = navigationRail;
    this.parentContainer = parentContainer;
    this.tabLayout = tabLayout;
    this.ucvipPortalVipMainLine = ucvipPortalVipMainLine;
    this.ucvipPortalVipMainViewpager = ucvipPortalVipMainViewpager;
  }

  @NonNull
  public static UcvipPortalVipMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Both the rail and the TabLayout are required, so a layout with only one of them fails
    // binding. For example, if navigation_rail is absent, id stays R.id.navigation_rail and
    // tab_layout is never looked up.
    missingId: {
      id = R.id.fl_tab;
      FrameLayout flTab = ViewBindings.findChildViewById(rootView, id);
      if (flTab == null) {
        break missingId;
      }

      id = R.id.navigation_rail;
      COUINavigationRailView navigationRail = ViewBindings.findChildViewById(rootView, id);
      if (navigationRail == null) {
        break missingId;
      }

      // Cast from the root rather than found by id, so id is untouched and a root of another type
      // throws ClassCastException.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_vip_main_line;
      ImageView ucvipPortalVipMainLine = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalVipMainLine == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_vip_main_viewpager;
      ViewPager2 ucvipPortalVipMainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalVipMainViewpager == null) {
        break missingId;
      }

      return new UcvipPortalVipMainBinding((ConstraintLayout) rootView, flTab, navigationRail,
          parentContainer, tabLayout, ucvipPortalVipMainLine, ucvipPortalVipMainViewpager);
    }
    // Reached only through a break, so id is the first view id that had no matching child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
