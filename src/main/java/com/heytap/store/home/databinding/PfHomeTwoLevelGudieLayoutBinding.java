package com.heytap.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PfHomeTwoLevelGudieLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView guideTv;

  protected PfHomeTwoLevelGudieLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView guideTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideTv = guideTv;
  }

  @NonNull
  public static PfHomeTwoLevelGudieLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHomeTwoLevelGudieLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PfHomeTwoLevelGudieLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_two_level_gudie_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PfHomeTwoLevelGudieLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHomeTwoLevelGudieLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PfHomeTwoLevelGudieLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_two_level_gudie_layout, null, false, component);
  }

  public static PfHomeTwoLevelGudieLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeTwoLevelGudieLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PfHomeTwoLevelGudieLayoutBinding)bind(component, view, com.oplus.member.R.layout.pf_home_two_level_gudie_layout);
  }
}
