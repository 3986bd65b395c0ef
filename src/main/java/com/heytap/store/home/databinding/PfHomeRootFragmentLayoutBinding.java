/*
 * Holds eight views of pf_home_root_fragment_layout as final fields: a tab layout and a view
 * pager, a search layout, cart and message count views, a custom icon view, a FrameLayout and the
 * top bar ConstraintLayout. It declares no bindable variable. Static inflate and bind overloads
 * resolve to this layout id, and the ones without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.heytap.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract; a concrete subclass looks up the views and passes them to the constructor.
 */
public abstract class PfHomeRootFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.heytap.store.base.widget.view.CartCountView cartCountView;

  @NonNull
  public final com.heytap.store.base.widget.view.MessageCountView messageCountView;

  @NonNull
  public final android.widget.FrameLayout rootTabFadeForeground;

  @NonNull
  public final com.heytap.store.homemodule.view.AlphaControlTabLayout rootTabLayout;

  @NonNull
  public final com.heytap.store.base.widget.view.ToolbarCustomIconView rootTabLeftAd;

  @NonNull
  public final com.heytap.store.base.widget.view.AlphaControlConstraintLayout rootTopBarLayout;

  @NonNull
  public final com.heytap.store.homemodule.view.HomeRootViewPager rootViewPager;

  @NonNull
  public final com.heytap.store.base.widget.search.SearchLayout searchLayout;

  /**
   * Takes all eight views already cast, in alphabetical field order, and only stores them.
   */
  protected PfHomeRootFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.heytap.store.base.widget.view.CartCountView cartCountView,
      com.heytap.store.base.widget.view.MessageCountView messageCountView,
      android.widget.FrameLayout rootTabFadeForeground,
      com.heytap.store.homemodule.view.AlphaControlTabLayout rootTabLayout,
      com.heytap.store.base.widget.view.ToolbarCustomIconView rootTabLeftAd,
      com.heytap.store.base.widget.view.AlphaControlConstraintLayout rootTopBarLayout,
      com.heytap.store.homemodule.view.HomeRootViewPager rootViewPager,
      com.heytap.store.base.widget.search.SearchLayout searchLayout) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cartCountView = cartCountView;
    this.messageCountView = messageCountView;
    this.rootTabFadeForeground = rootTabFadeForeground;
    this.rootTabLayout = rootTabLayout;
    this.rootTabLeftAd = rootTabLeftAd;
    this.rootTopBarLayout = rootTopBarLayout;
    this.rootViewPager = rootViewPager;
    this.searchLayout = searchLayout;
  }

  @NonNull
  public static PfHomeRootFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHomeRootFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<PfHomeRootFragmentLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_root_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PfHomeRootFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing the default component to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHomeRootFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<PfHomeRootFragmentLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_root_fragment_layout, null, false, component);
  }

  public static PfHomeRootFragmentLayoutBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeRootFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of this layout; the result is cast to this binding type.
    return (PfHomeRootFragmentLayoutBinding)bind(component, view, com.oplus.member.R.layout.pf_home_root_fragment_layout);
  }
}
