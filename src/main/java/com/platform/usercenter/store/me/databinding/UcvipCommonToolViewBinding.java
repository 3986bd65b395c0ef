/*
 * Exposes the views of the ucvip_common_tool_view layout as public final fields and provides
 * static factories for a binding of that layout. The inflate and bind overloads without a
 * component look up DataBindingUtil's default component and delegate to the deprecated overloads
 * that take one. Those overloads call inflateInternal or bind with this layout's id. The view
 * fields are filled once, by a subclass constructor that has already located the views.
 */
package com.platform.usercenter.store.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class UcvipCommonToolViewBinding extends ViewDataBinding {
  @NonNull
  public final com.heytap.store.base.widget.banner.Banner banner;

  @NonNull
  public final android.widget.TextView myAppointmentTitle;

  @NonNull
  public final com.heytap.store.base.widget.recycler.BannerIndicatorView pageIndicator;

  /**
   * Stores each view as given; the subclass decides which view ends up in which parameter.
   */
  protected UcvipCommonToolViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.heytap.store.base.widget.banner.Banner banner,
      android.widget.TextView myAppointmentTitle,
      com.heytap.store.base.widget.recycler.BannerIndicatorView pageIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.myAppointmentTitle = myAppointmentTitle;
    this.pageIndicator = pageIndicator;
  }

  @NonNull
  public static UcvipCommonToolViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipCommonToolViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the result is not added to root, though a non-null root can still
    // supply layout params.
    return ViewDataBinding.<UcvipCommonToolViewBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_common_tool_view, root, attachToRoot, component);
  }

  @NonNull
  public static UcvipCommonToolViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipCommonToolViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the view is returned on its own with no
    // parent layout params.
    return ViewDataBinding.<UcvipCommonToolViewBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_common_tool_view, null, false, component);
  }

  public static UcvipCommonToolViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcvipCommonToolViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (UcvipCommonToolViewBinding)bind(component, view, com.oplus.member.R.layout.ucvip_common_tool_view);
  }
}
