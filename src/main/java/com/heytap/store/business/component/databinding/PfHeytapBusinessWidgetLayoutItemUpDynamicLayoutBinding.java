/*
 * Declares the typed view fields and factory methods for the up-dynamic navigation item layout: a
 * bubble, an image loader view and a title. Every inflate and bind path ends in ViewDataBinding
 * with this layout's id, after the non-deprecated overloads substitute DataBindingUtil's default
 * component.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.heytap.store.base.widget.view.LoadImageView;
import com.heytap.store.business.component.widget.paging.LanternBubbleView;

/** Binding of pf_heytap_business_widget_layout_item_up_dynamic_layout (its Impl is made by the module's DataBinderMapperImpl). */
public abstract class PfHeytapBusinessWidgetLayoutItemUpDynamicLayoutBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and final afterwards. Compared with the left-icon binding, this
   * class exposes no content container or description text.
   */
  @NonNull
  public final LanternBubbleView storeNavigationItemBubble;

  @NonNull
  public final LoadImageView storeNavigationItemImage;

  @NonNull
  public final TextView storeNavigationItemTitle;

  /**
   * _localFieldCount tells the base class how many observable fields to track for change
   * callbacks.
   */
  protected PfHeytapBusinessWidgetLayoutItemUpDynamicLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LanternBubbleView storeNavigationItemBubble, LoadImageView storeNavigationItemImage, TextView storeNavigationItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.storeNavigationItemBubble = storeNavigationItemBubble;
    this.storeNavigationItemImage = storeNavigationItemImage;
    this.storeNavigationItemTitle = storeNavigationItemTitle;
  }

  @NonNull
  public static PfHeytapBusinessWidgetLayoutItemUpDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHeytapBusinessWidgetLayoutItemUpDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false with a non-null root still uses root
    // to build layout parameters.
    return ViewDataBinding.<PfHeytapBusinessWidgetLayoutItemUpDynamicLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_up_dynamic_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PfHeytapBusinessWidgetLayoutItemUpDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHeytapBusinessWidgetLayoutItemUpDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the layout root's layout_* attributes are not applied, and the caller
    // must attach getRoot() itself.
    return ViewDataBinding.<PfHeytapBusinessWidgetLayoutItemUpDynamicLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_up_dynamic_layout, null, false, component);
  }

  public static PfHeytapBusinessWidgetLayoutItemUpDynamicLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHeytapBusinessWidgetLayoutItemUpDynamicLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PfHeytapBusinessWidgetLayoutItemUpDynamicLayoutBinding)bind(component, view, com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_up_dynamic_layout);
  }
}
