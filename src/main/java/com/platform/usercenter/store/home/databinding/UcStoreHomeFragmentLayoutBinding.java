/*
 * Exposes the two id-bearing views of uc_store_home_fragment_layout as typed fields, and offers
 * static ways to get a binding, either by inflating that layout or by wrapping a view already
 * inflated from it. Every inflate overload ends in inflateInternal with the same layout id. The
 * overloads that take no component use DataBindingUtil's default one. Both bind overloads go
 * through the mapper, where the view's tag must match or an exception is thrown. Subclasses supply
 * the views through the constructor, which keeps them final.
 */
package com.platform.usercenter.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;
import com.platform.usercenter.store.home.widget.HomeToolbarView;

public abstract class UcStoreHomeFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout pfHomeContainerLayout;

  @NonNull
  public final HomeToolbarView storeHomeToolbar;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * UcStoreHomeFragmentLayoutBindingImpl passes 0.
   */
  protected UcStoreHomeFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout pfHomeContainerLayout, HomeToolbarView storeHomeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pfHomeContainerLayout = pfHomeContainerLayout;
    this.storeHomeToolbar = storeHomeToolbar;
  }

  /**
   * With no parent, the inflated root is not attached and gets no layout params from a container.
   */
  @NonNull
  public static UcStoreHomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UcStoreHomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UcStoreHomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UcStoreHomeFragmentLayoutBinding>inflateInternal(inflater, R.layout.uc_store_home_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UcStoreHomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UcStoreHomeFragmentLayoutBinding>inflateInternal(inflater, R.layout.uc_store_home_fragment_layout, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere; its tag must read "layout/uc_store_home_fragment_layout_0" or
   * the mapper throws.
   */
  public static UcStoreHomeFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcStoreHomeFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (UcStoreHomeFragmentLayoutBinding)bind(component, view, R.layout.uc_store_home_fragment_layout);
  }
}
