/*
 * Abstract data-binding class for the heytap_store_home_activity layout, exposing its one
 * FrameLayout as a public final field. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. The overloads that take no component pass
 * DataBindingUtil's default component to the deprecated overloads that do. The bind overloads
 * attach to an already inflated view through the same layout id. The concrete subclass finds the
 * FrameLayout and passes it into the protected constructor.
 */
package com.heytap.store.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public abstract class HeytapStoreHomeActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHeytapSdkHome;

  protected HeytapStoreHomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHeytapSdkHome) {
    // The third argument is the number of observable local fields the subclass tracks, which is 0
    // for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.flHeytapSdkHome = flHeytapSdkHome;
  }

  @NonNull
  public static HeytapStoreHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, filling in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeytapStoreHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeytapStoreHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeytapStoreHomeActivityBinding>inflateInternal(inflater, R.layout.heytap_store_home_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HeytapStoreHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the inflated root is returned unattached and later added by the
    // caller.
    return ViewDataBinding.<HeytapStoreHomeActivityBinding>inflateInternal(inflater, R.layout.heytap_store_home_activity, null, false, component);
  }

  public static HeytapStoreHomeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeytapStoreHomeActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class ViewDataBinding.bind creates, so the cast holds
    // only for a view inflated from this layout.
    return (HeytapStoreHomeActivityBinding)bind(component, view, R.layout.heytap_store_home_activity);
  }
}
