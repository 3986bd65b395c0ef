/*
 * Exposes four views of the ucvip_portal_my_header_view layout as public final fields: one
 * TextView and three custom widget types. Static inflate overloads create the layout, and bind
 * overloads wrap an already inflated root. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads that take one, which
 * call inflateInternal or bind with this layout's id. A subclass constructor supplies the views,
 * and each field is set once.
 */
package com.platform.usercenter.store.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class UcvipPortalMyHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final com.heytap.store.business.component.view.MemberCarView memberCarView;

  @NonNull
  public final android.widget.TextView ucvipNoLogin;

  @NonNull
  public final com.platform.usercenter.store.me.widget.MyPersonalAssetsView ucvipPersonalAssets;

  @NonNull
  public final com.platform.usercenter.store.me.widget.MyHeyTapVipCard ucvipPortalUserInfoView;

  /**
   * Parameters follow the alphabetical order of the field names, and a subclass must pass each
   * located view in the matching position.
   */
  protected UcvipPortalMyHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.heytap.store.business.component.view.MemberCarView memberCarView,
      android.widget.TextView ucvipNoLogin,
      com.platform.usercenter.store.me.widget.MyPersonalAssetsView ucvipPersonalAssets,
      com.platform.usercenter.store.me.widget.MyHeyTapVipCard ucvipPortalUserInfoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memberCarView = memberCarView;
    this.ucvipNoLogin = ucvipNoLogin;
    this.ucvipPersonalAssets = ucvipPersonalAssets;
    this.ucvipPortalUserInfoView = ucvipPortalUserInfoView;
  }

  @NonNull
  public static UcvipPortalMyHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipPortalMyHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params; attachToRoot decides whether the new view is also
    // added to it.
    return ViewDataBinding.<UcvipPortalMyHeaderViewBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_portal_my_header_view, root, attachToRoot, component);
  }

  @NonNull
  public static UcvipPortalMyHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipPortalMyHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view comes back detached with no parent layout params.
    return ViewDataBinding.<UcvipPortalMyHeaderViewBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_portal_my_header_view, null, false, component);
  }

  public static UcvipPortalMyHeaderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcvipPortalMyHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (UcvipPortalMyHeaderViewBinding)bind(component, view, com.oplus.member.R.layout.ucvip_portal_my_header_view);
  }
}
