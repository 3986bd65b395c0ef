/*
 * Gives typed access to the views of the black card bottom button layout: its container, its root
 * row, and four text views for the opened state, the price, and the price shown under it with its
 * tag. Each public inflate and bind has a deprecated twin that takes the binding component
 * explicitly. The plain forms pass the default component to that twin, so all paths meet in
 * inflateInternal or the inherited bind.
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
 * The fields are final and set once through the protected constructor, so a binding keeps the same
 * views for its life.
 */
public abstract class PfHomeBlackcardBottomBtnBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBlackCardBottomBtn;

  @NonNull
  public final android.widget.LinearLayout llBlackCardBtnRoot;

  @NonNull
  public final android.widget.TextView tvBlackcardOpend;

  @NonNull
  public final android.widget.TextView tvBlackcardPrice;

  @NonNull
  public final android.widget.TextView tvBlackcardUnderPrice;

  @NonNull
  public final android.widget.TextView tvBlackcardUnderPriceTag;

  /**
   * Only stores the views it is given; it neither checks them for null nor reads the layout.
   */
  protected PfHomeBlackcardBottomBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clBlackCardBottomBtn,
      android.widget.LinearLayout llBlackCardBtnRoot,
      android.widget.TextView tvBlackcardOpend,
      android.widget.TextView tvBlackcardPrice,
      android.widget.TextView tvBlackcardUnderPrice,
      android.widget.TextView tvBlackcardUnderPriceTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBlackCardBottomBtn = clBlackCardBottomBtn;
    this.llBlackCardBtnRoot = llBlackCardBtnRoot;
    this.tvBlackcardOpend = tvBlackcardOpend;
    this.tvBlackcardPrice = tvBlackcardPrice;
    this.tvBlackcardUnderPrice = tvBlackcardUnderPrice;
    this.tvBlackcardUnderPriceTag = tvBlackcardUnderPriceTag;
  }

  @NonNull
  public static PfHomeBlackcardBottomBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so the two give the same
    // result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHomeBlackcardBottomBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PfHomeBlackcardBottomBtnBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_blackcard_bottom_btn, root, attachToRoot, component);
  }

  @NonNull
  public static PfHomeBlackcardBottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHomeBlackcardBottomBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are dropped, and the caller attaches the
    // root later.
    return ViewDataBinding.<PfHomeBlackcardBottomBtnBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_blackcard_bottom_btn, null, false, component);
  }

  public static PfHomeBlackcardBottomBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeBlackcardBottomBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated pf_home_blackcard_bottom_btn.
    return (PfHomeBlackcardBottomBtnBinding)bind(component, view, com.oplus.member.R.layout.pf_home_blackcard_bottom_btn);
  }
}
