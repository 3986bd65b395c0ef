/*
 * Binds the home fragment layout. inflate inflates it detached, optionally adds it to parent, and
 * bind resolves seven required children under a ConstraintLayout root. bind looks them up in a
 * fixed order inside a labeled block and returns as soon as all are found. The first missing one
 * breaks out with its id still held, and the code after the block turns that id into a resource
 * name for the exception. Three of the fields are ViewStub placeholders, so they hold the stubs,
 * not the views those stubs later inflate into.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UcvipPortalVipHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub cvRefreshFooterView;

  @NonNull
  public final FrameLayout flRefreshHeaderView;

  @NonNull
  public final ViewStub ucvipPortalVsHomeLoading;

  @NonNull
  public final ViewStub ucvipPortalVsToolbar;

  @NonNull
  public final ImageView vipHomeDeviceBg;

  @NonNull
  public final RecyclerView vipHomeFragmentRv;

  @NonNull
  public final SmartRefreshLayout vipSmartRefreshLayout;

  @NonNull
  public static UcvipPortalVipHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the root here. With attachToParent true it must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_home_fragment, parent, false);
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

  private UcvipPortalVipHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub cvRefreshFooterView, @NonNull FrameLayout flRefreshHeaderView,
      @NonNull ViewStub ucvipPortalVsHomeLoading, @NonNull ViewStub ucvipPortalVsToolbar,
      @NonNull ImageView vipHomeDeviceBg, @NonNull RecyclerView vipHomeFragmentRv,
      @NonNull SmartRefreshLayout vipSmartRefreshLayout) {
    this.rootView = rootView;
    this.cvRefreshFooterView = cvRefreshFooterView;
    this.flRefreshHeaderView = flRefreshHeaderView;
    this.ucvipPortalVsHomeLoading = ucvipPortalVsHomeLoading;
    this.ucvipPortalVsToolbar = ucvipPortalVsToolbar;
    this.vipHomeDeviceBg = vipHomeDeviceBg;
    this.vipHomeFragmentRv = vipHomeFragmentRv;
    this.vipSmartRefreshLayout = vipSmartRefreshLayout;
  }

  @NonNull
  public static UcvipPortalVipHomeFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each break leaves id set to the lookup that failed, and later views are left unchecked. For
    // example, if the footer stub is found but fl_refresh_header_view is not, id is
    // R.id.fl_refresh_header_view and the message names that view.
    missingId: {
      id = R.id.cv_refresh_footer_view;
      ViewStub cvRefreshFooterView = ViewBindings.findChildViewById(rootView, id);
      if (cvRefreshFooterView == null) {
        break missingId;
      }

      id = R.id.fl_refresh_header_view;
      FrameLayout flRefreshHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (flRefreshHeaderView == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_vs_home_loading;
      ViewStub ucvipPortalVsHomeLoading = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalVsHomeLoading == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_vs_toolbar;
      ViewStub ucvipPortalVsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalVsToolbar == null) {
        break missingId;
      }

      id = R.id.vip_home_device_bg;
      ImageView vipHomeDeviceBg = ViewBindings.findChildViewById(rootView, id);
      if (vipHomeDeviceBg == null) {
        break missingId;
      }

      id = R.id.vip_home_fragment_rv;
      RecyclerView vipHomeFragmentRv = ViewBindings.findChildViewById(rootView, id);
      if (vipHomeFragmentRv == null) {
        break missingId;
      }

      id = R.id.vip_smart_refresh_layout;
      SmartRefreshLayout vipSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipSmartRefreshLayout == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new UcvipPortalVipHomeFragmentBinding((ConstraintLayout) rootView, cvRefreshFooterView,
          flRefreshHeaderView, ucvipPortalVsHomeLoading, ucvipPortalVsToolbar, vipHomeDeviceBg,
          vipHomeFragmentRv, vipSmartRefreshLayout);
    }
    // Falling out of the block means a break happened, so id is the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
