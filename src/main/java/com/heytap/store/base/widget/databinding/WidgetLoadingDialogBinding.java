/*
 * Holder for the loading dialog layout, which exposes no child views, only the root the base class
 * keeps, plus static factories. Inflate overloads end in inflateInternal and bind overloads in
 * ViewDataBinding.bind, all with the widget_loading_dialog layout id; the ones that take no
 * component pass DataBindingUtil's default one.
 */
package com.heytap.store.base.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

/** Holder for widget_loading_dialog. */
public abstract class WidgetLoadingDialogBinding extends ViewDataBinding {
  @Deprecated
  public static WidgetLoadingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetLoadingDialogBinding)bind(component, view, R.layout.widget_loading_dialog);
  }

  @NonNull
  public static WidgetLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, inflating with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (WidgetLoadingDialogBinding)inflateInternal(inflater, R.layout.widget_loading_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (WidgetLoadingDialogBinding)inflateInternal(inflater, R.layout.widget_loading_dialog, null, false, component);
  }

  public static WidgetLoadingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes only the component, root and field count; the concrete holder maps no child view ids, so
   * there are no views to store here.
   */
  protected WidgetLoadingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
