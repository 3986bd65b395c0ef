/*
 * Holds the three views of the common tool item layout, an ImageView and two TextViews, redPoint
 * and txToolItem. It builds the binding by inflating ucvip_common_tool_item or by wrapping an
 * existing view. Overloads without a component pass DataBindingUtil.getDefaultComponent(), and all
 * of them reach ViewDataBinding.inflateInternal or bind with this layout's id.
 */
package com.platform.usercenter.store.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class UcvipCommonToolItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivToolItem;

  @NonNull
  public final android.widget.TextView redPoint;

  @NonNull
  public final android.widget.TextView txToolItem;

  /**
   * The parameters follow the field names in order, so a subclass must pass the ImageView first,
   * then redPoint, then txToolItem.
   */
  protected UcvipCommonToolItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivToolItem,
      android.widget.TextView redPoint,
      android.widget.TextView txToolItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivToolItem = ivToolItem;
    this.redPoint = redPoint;
    this.txToolItem = txToolItem;
  }

  @NonNull
  public static UcvipCommonToolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters; attachToRoot true also adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipCommonToolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UcvipCommonToolItemBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_common_tool_item, root, attachToRoot, component);
  }

  @NonNull
  public static UcvipCommonToolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipCommonToolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so nothing is attached.
    return ViewDataBinding.<UcvipCommonToolItemBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_common_tool_item, null, false, component);
  }

  public static UcvipCommonToolItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcvipCommonToolItemBinding bind(@NonNull View view, @Nullable Object component) {
    // bind finds the concrete class from the layout id through the registered mappers; the cast
    // assumes the view holds this layout.
    return (UcvipCommonToolItemBinding)bind(component, view, com.oplus.member.R.layout.ucvip_common_tool_item);
  }
}
