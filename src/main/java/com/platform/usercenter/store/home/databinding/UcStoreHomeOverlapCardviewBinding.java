/*
 * Gives typed handles on the default background image and the ViewPager2 of
 * uc_store_home_overlap_cardview, with static helpers to inflate the layout or wrap a view already
 * built from it. Use the three-argument inflate when a parent ViewGroup is at hand, because the
 * parent's layout params apply only when a root is passed. The overloads without a component fall
 * back to DataBindingUtil's default. bind requires the view's tag to be
 * "layout/uc_store_home_overlap_cardview_0", and the mapper checks it.
 */
package com.platform.usercenter.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.oplus.member.R;

public abstract class UcStoreHomeOverlapCardviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView defaultbackground;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The order here, defaultbackground then viewPager, matches slots 1 and 2 in the subclass.
   */
  protected UcStoreHomeOverlapCardviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView defaultbackground, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultbackground = defaultbackground;
    this.viewPager = viewPager;
  }

  @NonNull
  public static UcStoreHomeOverlapCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UcStoreHomeOverlapCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UcStoreHomeOverlapCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UcStoreHomeOverlapCardviewBinding>inflateInternal(inflater, R.layout.uc_store_home_overlap_cardview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UcStoreHomeOverlapCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<UcStoreHomeOverlapCardviewBinding>inflateInternal(inflater, R.layout.uc_store_home_overlap_cardview, null, false, component);
  }

  public static UcStoreHomeOverlapCardviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcStoreHomeOverlapCardviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (UcStoreHomeOverlapCardviewBinding)bind(component, view, R.layout.uc_store_home_overlap_cardview);
  }
}
