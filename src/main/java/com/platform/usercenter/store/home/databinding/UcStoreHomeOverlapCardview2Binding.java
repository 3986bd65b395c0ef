/*
 * Gives typed access to the banner and default background of uc_store_home_overlap_cardview2, plus
 * static helpers to inflate that layout or wrap a view already inflated from it. Every inflate
 * overload funnels into inflateInternal with this layout id, using the default component when none
 * is given. Both bind overloads resolve through the mapper, which requires the view's tag to be
 * "layout/uc_store_home_overlap_cardview2_0" and throws otherwise.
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

import com.oplus.member.R;
import com.platform.usercenter.shop.common.widget.banner.CustomBanner;

public abstract class UcStoreHomeOverlapCardview2Binding extends ViewDataBinding {
  @NonNull
  public final CustomBanner banner;

  @NonNull
  public final ImageView defaultbackground;

  /**
   * The argument order is banner, then defaultbackground. The subclass must follow it even though
   * their view slots run the other way.
   */
  protected UcStoreHomeOverlapCardview2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomBanner banner, ImageView defaultbackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.defaultbackground = defaultbackground;
  }

  @NonNull
  public static UcStoreHomeOverlapCardview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UcStoreHomeOverlapCardview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UcStoreHomeOverlapCardview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UcStoreHomeOverlapCardview2Binding>inflateInternal(inflater, R.layout.uc_store_home_overlap_cardview2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UcStoreHomeOverlapCardview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UcStoreHomeOverlapCardview2Binding>inflateInternal(inflater, R.layout.uc_store_home_overlap_cardview2, null, false, component);
  }

  /**
   * Use this for a view the caller inflated itself; a view from a different layout fails the
   * mapper's tag check instead of being cast.
   */
  public static UcStoreHomeOverlapCardview2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcStoreHomeOverlapCardview2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (UcStoreHomeOverlapCardview2Binding)bind(component, view, R.layout.uc_store_home_overlap_cardview2);
  }
}
