/*
 * Typed holder for the second loading view layout: it exposes one Button, three LinearLayouts and
 * two TextViews as final public fields, plus static factories. Each inflate overload finishes in
 * inflateInternal and each bind overload in ViewDataBinding.bind, always with the
 * pf_widget_loading_view2 layout id, and the overloads that take no component use
 * DataBindingUtil's default one. A concrete subclass looks the six views up and passes them to the
 * protected constructor in its parameter order.
 */
package com.heytap.store.base.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

/** Holder for pf_widget_loading_view2. */
public abstract class PfWidgetLoadingView2Binding extends ViewDataBinding {
  @NonNull
  public final Button buttonSettingInternet;

  @NonNull
  public final LinearLayout centerLoadingLayout;

  @NonNull
  public final LinearLayout loadedErrorLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView txvLoadedErrorTips;

  @NonNull
  public final TextView txvLoadedErrorTips2;

  @Deprecated
  public static PfWidgetLoadingView2Binding bind(@NonNull View view, @Nullable Object component) {
    return (PfWidgetLoadingView2Binding)bind(component, view, R.layout.pf_widget_loading_view2);
  }

  @NonNull
  public static PfWidgetLoadingView2Binding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload below, so the view is inflated with no parent and not
    // attached; the caller adds it to a view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfWidgetLoadingView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload, only filling in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PfWidgetLoadingView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PfWidgetLoadingView2Binding)inflateInternal(inflater, R.layout.pf_widget_loading_view2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PfWidgetLoadingView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PfWidgetLoadingView2Binding)inflateInternal(inflater, R.layout.pf_widget_loading_view2, null, false, component);
  }

  public static PfWidgetLoadingView2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parameters follow field-name order, which differs from the slot order the subclass maps ids
   * to, so each view must be matched to its parameter by name.
   */
  protected PfWidgetLoadingView2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonSettingInternet, LinearLayout centerLoadingLayout, LinearLayout loadedErrorLayout, LinearLayout loadingLayout, TextView txvLoadedErrorTips, TextView txvLoadedErrorTips2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSettingInternet = buttonSettingInternet;
    this.centerLoadingLayout = centerLoadingLayout;
    this.loadedErrorLayout = loadedErrorLayout;
    this.loadingLayout = loadingLayout;
    this.txvLoadedErrorTips = txvLoadedErrorTips;
    this.txvLoadedErrorTips2 = txvLoadedErrorTips2;
  }
}
