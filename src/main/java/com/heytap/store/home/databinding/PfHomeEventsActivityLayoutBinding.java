/*
 * Exposes two views of pf_home_events_activity_layout as final fields and gives static inflate and
 * bind entry points for it. Every overload ends in ViewDataBinding.inflateInternal or bind with
 * this layout id. The overloads without a component argument pass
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

/** Binding of pf_home_events_activity_layout: the events page's search bar and the container of its sub page. */
public abstract class PfHomeEventsActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout eventsContainer;

  @NonNull
  public final com.heytap.store.base.widget.search.SearchLayout searchLayout;

  /**
   * The subclass passes the views already cast. _localFieldCount is how many observable fields the
   * subclass tracks.
   */
  protected PfHomeEventsActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout eventsContainer, com.heytap.store.base.widget.search.SearchLayout searchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventsContainer = eventsContainer;
    this.searchLayout = searchLayout;
  }

  @NonNull
  public static PfHomeEventsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHomeEventsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PfHomeEventsActivityLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_events_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PfHomeEventsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHomeEventsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root element's layout parameters have
    // no parent to apply to.
    return ViewDataBinding.<PfHomeEventsActivityLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_events_activity_layout, null, false, component);
  }

  public static PfHomeEventsActivityLayoutBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeEventsActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the result is cast to this binding type.
    return (PfHomeEventsActivityLayoutBinding)bind(component, view, com.oplus.member.R.layout.pf_home_events_activity_layout);
  }
}
