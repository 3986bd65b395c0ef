/*
 * Gives a binding for the ucvip_my_adapter_item layout with no view fields of its own, only the
 * root kept by ViewDataBinding. The inflate and bind overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads that take one. Those
 * call inflateInternal or bind with this layout's id.
 */
package com.platform.usercenter.store.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class UcvipMyAdapterItemBinding extends ViewDataBinding {
  /**
   * Takes no views, so a subclass only passes the component, the root and the local field count.
   */
  protected UcvipMyAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UcvipMyAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipMyAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params; attachToRoot decides whether the view is also added
    // to it.
    return ViewDataBinding.<UcvipMyAdapterItemBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_my_adapter_item, root, attachToRoot, component);
  }

  @NonNull
  public static UcvipMyAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipMyAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<UcvipMyAdapterItemBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_my_adapter_item, null, false, component);
  }

  public static UcvipMyAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcvipMyAdapterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (UcvipMyAdapterItemBinding)bind(component, view, com.oplus.member.R.layout.ucvip_my_adapter_item);
  }
}
