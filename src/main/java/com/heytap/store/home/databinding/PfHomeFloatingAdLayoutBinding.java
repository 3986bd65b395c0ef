/*
 * Declares the floating ad layout binding: three views as final fields, plus a FloatingAdData
 * model that the subclass binds through setModel. getModel returns whatever was last set. The
 * static inflate and bind overloads all resolve to this layout id, using DataBindingUtil's default
 * component when none is given.
 */
package com.heytap.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PfHomeFloatingAdLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView floatingCloseBtn;

  @NonNull
  public final android.widget.ImageView floatingIcon;

  @NonNull
  public final com.heytap.store.homemodule.widget.HomeFloatingAdLayout homeFloatingLayout;

  @Bindable
  protected com.heytap.store.homemodule.data.FloatingAdData mModel;

  /**
   * Receives the views already cast by the subclass, in this order: close button, icon, layout.
   */
  protected PfHomeFloatingAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView floatingCloseBtn,
      android.widget.ImageView floatingIcon,
      com.heytap.store.homemodule.widget.HomeFloatingAdLayout homeFloatingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatingCloseBtn = floatingCloseBtn;
    this.floatingIcon = floatingIcon;
    this.homeFloatingLayout = homeFloatingLayout;
  }

  /**
   * PfHomeFloatingAdLayoutBindingImpl stores the model, marks it dirty and requests a rebind, so
   * the views change on the next pass rather than at once.
   */
  public abstract void setModel(@Nullable com.heytap.store.homemodule.data.FloatingAdData model);

  @Nullable
  public com.heytap.store.homemodule.data.FloatingAdData getModel() {
    // Null before any setModel call, or after setModel(null).
    return mModel;
  }

  @NonNull
  public static PfHomeFloatingAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHomeFloatingAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root, or root only lends layout
    // parameters.
    return ViewDataBinding.<PfHomeFloatingAdLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_floating_ad_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PfHomeFloatingAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHomeFloatingAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent at all, so the inflated view is returned detached.
    return ViewDataBinding.<PfHomeFloatingAdLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_floating_ad_layout, null, false, component);
  }

  public static PfHomeFloatingAdLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeFloatingAdLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root; the result is cast to this binding type.
    return (PfHomeFloatingAdLayoutBinding)bind(component, view, com.oplus.member.R.layout.pf_home_floating_ad_layout);
  }
}
