/*
 * Exposes six views of the ucvip_member_equity_view layout as public final fields: a LinearLayout,
 * an ImageView, a TextView and three MemberBenefitView widgets. Static inflate and bind methods
 * give callers a binding for the layout. The overloads without a component fetch DataBindingUtil's
 * default component and forward to the deprecated overloads that take one, which call
 * inflateInternal or bind with the layout's id. The constructor stores each view once, and a
 * subclass decides which located view goes into each parameter.
 */
package com.platform.usercenter.store.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class UcvipMemberEquityViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivVipLogo;

  @NonNull
  public final com.platform.usercenter.store.me.widget.MemberBenefitView jfView;

  @NonNull
  public final android.widget.LinearLayout memberEquityCard;

  @NonNull
  public final com.platform.usercenter.store.me.widget.MemberBenefitView scView;

  @NonNull
  public final com.platform.usercenter.store.me.widget.MemberBenefitView tmView;

  @NonNull
  public final android.widget.TextView txVipName;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout order, so a
   * subclass must match them by type and position.
   */
  protected UcvipMemberEquityViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivVipLogo,
      com.platform.usercenter.store.me.widget.MemberBenefitView jfView,
      android.widget.LinearLayout memberEquityCard,
      com.platform.usercenter.store.me.widget.MemberBenefitView scView,
      com.platform.usercenter.store.me.widget.MemberBenefitView tmView,
      android.widget.TextView txVipName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVipLogo = ivVipLogo;
    this.jfView = jfView;
    this.memberEquityCard = memberEquityCard;
    this.scView = scView;
    this.tmView = tmView;
    this.txVipName = txVipName;
  }

  @NonNull
  public static UcvipMemberEquityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipMemberEquityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every binding from this class comes from the same layout.
    return ViewDataBinding.<UcvipMemberEquityViewBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_member_equity_view, root, attachToRoot, component);
  }

  @NonNull
  public static UcvipMemberEquityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipMemberEquityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing no parent means no parent layout params are applied to the result.
    return ViewDataBinding.<UcvipMemberEquityViewBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_member_equity_view, null, false, component);
  }

  public static UcvipMemberEquityViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcvipMemberEquityViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (UcvipMemberEquityViewBinding)bind(component, view, com.oplus.member.R.layout.ucvip_member_equity_view);
  }
}
