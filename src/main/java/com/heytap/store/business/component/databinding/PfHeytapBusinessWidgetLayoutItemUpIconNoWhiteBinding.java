/*
 * Gives typed access to four views of the no-white up-icon item layout: an inner ConstraintLayout
 * plus the bubble, image and title it holds. Inflating overloads lacking a component use the
 * library's default one and then call inflateInternal with this layout's id. bind wraps an
 * existing view by sending the same id through the library and casting the binding that comes
 * back. All four fields are set once by the constructor and stay fixed.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.heytap.store.base.widget.view.LoadImageView;
import com.heytap.store.business.component.widget.paging.LanternBubbleView;

/** Binding of pf_heytap_business_widget_layout_item_up_icon_no_white (its Impl is made by the module's DataBinderMapperImpl). */
public abstract class PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteBinding extends ViewDataBinding {
  /**
   * Unlike the sibling item bindings, this layout's ConstraintLayout is an identified child rather
   * than the root, so it is exposed as a field.
   */
  @NonNull
  public final ConstraintLayout clLanternItemLayout;

  @NonNull
  public final LanternBubbleView storeNavigationItemBubble;

  @NonNull
  public final LoadImageView storeNavigationItemImage;

  @NonNull
  public final TextView storeNavigationItemTitle;

  /**
   * Base class setup with component, root and field count comes first; the four views are then
   * stored as passed by the subclass.
   */
  protected PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clLanternItemLayout, LanternBubbleView storeNavigationItemBubble, LoadImageView storeNavigationItemImage, TextView storeNavigationItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLanternItemLayout = clLanternItemLayout;
    this.storeNavigationItemBubble = storeNavigationItemBubble;
    this.storeNavigationItemImage = storeNavigationItemImage;
    this.storeNavigationItemTitle = storeNavigationItemTitle;
  }

  @NonNull
  public static PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the tree is not added to root, which then only supplies layout
    // parameters.
    return ViewDataBinding.<PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_up_icon_no_white, root, attachToRoot, component);
  }

  @NonNull
  public static PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component plus a detached inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false returns a root that has neither a parent nor parent layout
    // parameters.
    return ViewDataBinding.<PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_up_icon_no_white, null, false, component);
  }

  public static PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from the no-white layout, because the library selects the
    // binding class by this layout id.
    return (PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteBinding)bind(component, view, com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_up_icon_no_white);
  }
}
