/*
 * Typed holder for the cart count layout, exposing its ImageView and TextView as final public
 * fields, with static factories that create or attach one. Every inflate overload ends in
 * inflateInternal and every bind overload in ViewDataBinding.bind, both with the cart layout id;
 * overloads that take no component pass DataBindingUtil's default one. A concrete subclass finds
 * the two views and hands them to the protected constructor.
 */
package com.heytap.store.base.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

/** Holder for pf_core_view_cart_count. */
public abstract class PfCoreViewCartCountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCartView;

  @NonNull
  public final TextView ivCartViewTips;

  @Deprecated
  public static PfCoreViewCartCountBinding bind(@NonNull View view, @Nullable Object component) {
    return (PfCoreViewCartCountBinding)bind(component, view, R.layout.pf_core_view_cart_count);
  }

  @NonNull
  public static PfCoreViewCartCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and leaves adding the
    // view to a tree to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfCoreViewCartCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PfCoreViewCartCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PfCoreViewCartCountBinding)inflateInternal(inflater, R.layout.pf_core_view_cart_count, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PfCoreViewCartCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PfCoreViewCartCountBinding)inflateInternal(inflater, R.layout.pf_core_view_cart_count, null, false, component);
  }

  public static PfCoreViewCartCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Subclasses pass the views they found; they are stored once and never replaced, since the
   * fields are final.
   */
  protected PfCoreViewCartCountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCartView, TextView ivCartViewTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCartView = ivCartView;
    this.ivCartViewTips = ivCartViewTips;
  }
}
