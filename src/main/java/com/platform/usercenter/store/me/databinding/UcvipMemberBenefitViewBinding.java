/*
 * Exposes the image and text views of the ucvip_member_benefit_view layout as public final fields,
 * with static factories that inflate that layout or bind an already inflated one. Overloads
 * without a component fetch DataBindingUtil's default component and forward to the deprecated
 * overloads. Those pass this layout's id to inflateInternal or bind.
 */
package com.platform.usercenter.store.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class UcvipMemberBenefitViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Both views are stored as given and never reassigned.
   */
  protected UcvipMemberBenefitViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivIcon,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static UcvipMemberBenefitViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipMemberBenefitViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root; a non-null root also supplies
    // layout params.
    return ViewDataBinding.<UcvipMemberBenefitViewBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_member_benefit_view, root, attachToRoot, component);
  }

  @NonNull
  public static UcvipMemberBenefitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipMemberBenefitViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<UcvipMemberBenefitViewBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_member_benefit_view, null, false, component);
  }

  /**
   * Binds a view that was inflated without this class, using the default component.
   */
  public static UcvipMemberBenefitViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcvipMemberBenefitViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (UcvipMemberBenefitViewBinding)bind(component, view, com.oplus.member.R.layout.ucvip_member_benefit_view);
  }
}
