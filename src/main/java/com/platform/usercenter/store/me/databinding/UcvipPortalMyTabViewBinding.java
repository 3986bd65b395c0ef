/*
 * Abstract data-binding class for the tab header layout, exposing eight views as public final
 * fields: two RelativeLayouts, two ImageViews, two RedDotViews, a CartCountView and a plain View.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with ucvip_portal_my_tab_view,
 * and each bind overload ends in ViewDataBinding.bind with that layout. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The fields are filled only by the
 * constructor, which the subclass calls with views it has already resolved.
 */
package com.platform.usercenter.store.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;
import com.platform.usercenter.shop.common.widget.CartCountView;
import com.platform.usercenter.shop.common.widget.RedDotView;

public abstract class UcvipPortalMyTabViewBinding extends ViewDataBinding {
  @NonNull
  public final CartCountView cartCountView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final RedDotView rdMessage;

  @NonNull
  public final RedDotView rdSetting;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RelativeLayout rlSetting;

  /**
   * Fields are assigned only here. The parameter order, not the layout order, decides which
   * resolved view lands in which field.
   */
  protected UcvipPortalMyTabViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CartCountView cartCountView, View dividerLine, ImageView imgMessage,
      ImageView imgSetting, RedDotView rdMessage, RedDotView rdSetting, RelativeLayout rlMessage,
      RelativeLayout rlSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartCountView = cartCountView;
    this.dividerLine = dividerLine;
    this.imgMessage = imgMessage;
    this.imgSetting = imgSetting;
    this.rdMessage = rdMessage;
    this.rdSetting = rdSetting;
    this.rlMessage = rlMessage;
    this.rlSetting = rlSetting;
  }

  @NonNull
  public static UcvipPortalMyTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged, and the default component is supplied for the
    // deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UcvipPortalMyTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the header is inflated unattached and gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipPortalMyTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UcvipPortalMyTabViewBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_portal_my_tab_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UcvipPortalMyTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument path with a null root and attachToRoot false.
    return ViewDataBinding.<UcvipPortalMyTabViewBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_portal_my_tab_view, null, false, component);
  }

  public static UcvipPortalMyTabViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcvipPortalMyTabViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic bind result, so view is expected to be the root of
    // ucvip_portal_my_tab_view.
    return (UcvipPortalMyTabViewBinding)bind(component, view, com.oplus.member.R.layout.ucvip_portal_my_tab_view);
  }
}
