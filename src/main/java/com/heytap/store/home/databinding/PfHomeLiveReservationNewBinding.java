/*
 * Holds typed references for the pf_home_live_reservation_new layout, which pairs an included
 * product header with a RecyclerView. The header field holds the included layout's own binding
 * rather than a view, so its views are reached through it. bind wraps an already inflated view and
 * inflate builds the tree from the resource. The short overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the ones that take a component, which cast
 * ViewDataBinding's result to this type.
 */
package com.heytap.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;

public abstract class PfHomeLiveReservationNewBinding extends ViewDataBinding {
  /**
   * Binding of the included header layout. Its views are reached through this object, for example
   * headLayout.idLeftTitle.
   */
  @NonNull
  public final PfHomeProductHeaderLayoutBinding headLayout;

  @NonNull
  public final RecyclerView liveRv;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields. The subclass passes 1 so it
   * can watch the header.
   */
  protected PfHomeLiveReservationNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PfHomeProductHeaderLayoutBinding headLayout,
      RecyclerView liveRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headLayout = headLayout;
    this.liveRv = liveRv;
  }

  public static PfHomeLiveReservationNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeLiveReservationNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PfHomeLiveReservationNewBinding)bind(component, view, R.layout.pf_home_live_reservation_new);
  }

  public static PfHomeLiveReservationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeLiveReservationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the new tree is added to root. Otherwise
    // root only supplies layout params.
    return (PfHomeLiveReservationNewBinding)inflateInternal(inflater, R.layout.pf_home_live_reservation_new, root, attachToRoot, component);
  }

  public static PfHomeLiveReservationNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeLiveReservationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the tree comes back detached.
    return (PfHomeLiveReservationNewBinding)inflateInternal(inflater, R.layout.pf_home_live_reservation_new, null, false, component);
  }
}
