/*
 * Holds the single RecyclerView of the common tool child layout. It builds the binding by
 * inflating ucvip_common_tool_child_view or by wrapping an existing view. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(), and all of them reach
 * ViewDataBinding.inflateInternal or bind with this layout's id.
 */
package com.platform.usercenter.store.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class UcvipCommonToolChildViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView commonToolRecy;

  /**
   * Keeps the RecyclerView found by the subclass; the field is final, so it stays on that view for
   * the binding's whole life.
   */
  protected UcvipCommonToolChildViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView commonToolRecy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolRecy = commonToolRecy;
  }

  @NonNull
  public static UcvipCommonToolChildViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true and a root, the view is added to root; a root alone only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipCommonToolChildViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UcvipCommonToolChildViewBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_common_tool_child_view, root, attachToRoot, component);
  }

  @NonNull
  public static UcvipCommonToolChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipCommonToolChildViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated view comes back detached.
    return ViewDataBinding.<UcvipCommonToolChildViewBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_common_tool_child_view, null, false, component);
  }

  public static UcvipCommonToolChildViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcvipCommonToolChildViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The registered mappers find the concrete class from the layout id, and the result is cast to
    // this type.
    return (UcvipCommonToolChildViewBinding)bind(component, view, com.oplus.member.R.layout.ucvip_common_tool_child_view);
  }
}
