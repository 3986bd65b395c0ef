/*
 * Declares the typed binding of the personal assets layout, with its one id'd LinearLayout, and
 * the static ways to obtain it. Each inflate or bind overload without a component argument passes
 * DataBindingUtil's default component to its deprecated twin. The twin inflates
 * ucvip_portal_my_personal_assets_view through ViewDataBinding.inflateInternal, or binds a view
 * tree that is already inflated. The class is abstract; a subclass supplies the rebind logic.
 */
package com.platform.usercenter.store.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class UcvipPortalMyPersonalAssetsViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout myPersonalLayout;

  protected UcvipPortalMyPersonalAssetsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout myPersonalLayout) {
    // _localFieldCount is the number of observable fields the binding listens to; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.myPersonalLayout = myPersonalLayout;
  }

  @NonNull
  public static UcvipPortalMyPersonalAssetsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipPortalMyPersonalAssetsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, when attachToRoot is false the root only supplies layout params, and
    // the view is returned unattached.
    return ViewDataBinding.<UcvipPortalMyPersonalAssetsViewBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_portal_my_personal_assets_view, root, attachToRoot, component);
  }

  @NonNull
  public static UcvipPortalMyPersonalAssetsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipPortalMyPersonalAssetsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated view gets no layout params from one and stays detached until
    // the caller adds it.
    return ViewDataBinding.<UcvipPortalMyPersonalAssetsViewBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_portal_my_personal_assets_view, null, false, component);
  }

  public static UcvipPortalMyPersonalAssetsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcvipPortalMyPersonalAssetsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which layout's binding to build over the existing views,
    // without inflating anything.
    return (UcvipPortalMyPersonalAssetsViewBinding)bind(component, view, com.oplus.member.R.layout.ucvip_portal_my_personal_assets_view);
  }
}
