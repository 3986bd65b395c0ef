/*
 * Exposes the toolbar container, refresh layout, ParentRecyclerView list and MyTabView of the
 * ucvip_portal_fragment_my layout as public final fields. Callers get a binding either by
 * inflating the layout or by binding a view already inflated from it. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads,
 * which call inflateInternal or bind with this layout's id. The constructor sets each field once
 * from views a subclass has located.
 */
package com.platform.usercenter.store.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class UcvipPortalFragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout myContainerToolbar;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout myRefreshLayout;

  @NonNull
  public final com.heytap.store.base.widget.recyclerview.ParentRecyclerView ucvipPersonalMyList;

  @NonNull
  public final com.platform.usercenter.store.me.widget.MyTabView ucvipPortalTabView;

  /**
   * Views arrive in the alphabetical order of the field names, not their order in the layout, and
   * the subclass must pass them in this order.
   */
  protected UcvipPortalFragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout myContainerToolbar,
      com.scwang.smartrefresh.layout.SmartRefreshLayout myRefreshLayout,
      com.heytap.store.base.widget.recyclerview.ParentRecyclerView ucvipPersonalMyList,
      com.platform.usercenter.store.me.widget.MyTabView ucvipPortalTabView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myContainerToolbar = myContainerToolbar;
    this.myRefreshLayout = myRefreshLayout;
    this.ucvipPersonalMyList = ucvipPersonalMyList;
    this.ucvipPortalTabView = ucvipPortalTabView;
  }

  @NonNull
  public static UcvipPortalFragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipPortalFragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is returned unattached, though a non-null root still
    // supplies layout params.
    return ViewDataBinding.<UcvipPortalFragmentMyBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_portal_fragment_my, root, attachToRoot, component);
  }

  @NonNull
  public static UcvipPortalFragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipPortalFragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the result is a detached view with no parent layout params.
    return ViewDataBinding.<UcvipPortalFragmentMyBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_portal_fragment_my, null, false, component);
  }

  public static UcvipPortalFragmentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcvipPortalFragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (UcvipPortalFragmentMyBinding)bind(component, view, com.oplus.member.R.layout.ucvip_portal_fragment_my);
  }
}
