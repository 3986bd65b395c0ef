/*
 * Gives typed access to the base preference layout: its FrameLayout root and a bindable click
 * listener. Every static inflate and bind ends in a ViewDataBinding helper with this layout's
 * resource id. The overloads without a component pass DataBindingUtil's default component.
 * Subclasses supply setOnclick, which decides whether the listener reaches any view.
 */
package com.heytap.store.business.personal.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public abstract class PfPersonalSdkBasePreferenceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout basePreferenceFrameLayout;

  /**
   * Holds whatever setOnclick last stored; getOnclick returns it and gives null until one is set.
   */
  @Bindable
  protected View.OnClickListener mOnclick;

  protected PfPersonalSdkBasePreferenceLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout basePreferenceFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basePreferenceFrameLayout = basePreferenceFrameLayout;
  }

  public abstract void setOnclick(@Nullable View.OnClickListener onclick);

  @Nullable
  public View.OnClickListener getOnclick() {
    return mOnclick;
  }

  @NonNull
  public static PfPersonalSdkBasePreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; when attachToRoot is true, the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfPersonalSdkBasePreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PfPersonalSdkBasePreferenceLayoutBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PfPersonalSdkBasePreferenceLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PfPersonalSdkBasePreferenceLayoutBinding>inflateInternal(inflater, R.layout.pf_personal_sdk_base_preference_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PfPersonalSdkBasePreferenceLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PfPersonalSdkBasePreferenceLayoutBinding>inflateInternal(inflater, R.layout.pf_personal_sdk_base_preference_layout, null, false, component);
  }

  @Deprecated
  public static PfPersonalSdkBasePreferenceLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (PfPersonalSdkBasePreferenceLayoutBinding)bind(component, view, R.layout.pf_personal_sdk_base_preference_layout);
  }
}
