/*
 * Declares the typed view fields and factory methods for the left-icon navigation item layout
 * under Android data binding. The inflate overloads without a component fetch DataBindingUtil's
 * default component and pass it to the deprecated overloads, which call inflateInternal with this
 * layout id. bind goes through ViewDataBinding's bind with the same layout id. The concrete
 * subclass supplies the constructor arguments and the rebinding logic.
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

/** Binding of pf_heytap_business_widget_layout_item_left_icon (its Impl is made by the module's DataBinderMapperImpl). */
public abstract class PfHeytapBusinessWidgetLayoutItemLeftIconBinding extends ViewDataBinding {
  /**
   * Each view field is set once from the subclass constructor and never reassigned; each
   * corresponds to a view id in the layout.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LanternBubbleView storeNavigationItemBubble;

  @NonNull
  public final LoadImageView storeNavigationItemImage;

  @NonNull
  public final TextView storeNavigationItemTitle;

  @NonNull
  public final TextView storeNavigationItemTitleDec;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the subclass
   * passes 0. The view arguments come in this order, which differs from the slot order in the
   * subclass's bindings array.
   */
  protected PfHeytapBusinessWidgetLayoutItemLeftIconBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout content, LanternBubbleView storeNavigationItemBubble, LoadImageView storeNavigationItemImage, TextView storeNavigationItemTitle, TextView storeNavigationItemTitleDec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.storeNavigationItemBubble = storeNavigationItemBubble;
    this.storeNavigationItemImage = storeNavigationItemImage;
    this.storeNavigationItemTitle = storeNavigationItemTitle;
    this.storeNavigationItemTitleDec = storeNavigationItemTitleDec;
  }

  @NonNull
  public static PfHeytapBusinessWidgetLayoutItemLeftIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so root and attachToRoot keep their LayoutInflater
    // meanings: with attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHeytapBusinessWidgetLayoutItemLeftIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PfHeytapBusinessWidgetLayoutItemLeftIconBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_left_icon, root, attachToRoot, component);
  }

  @NonNull
  public static PfHeytapBusinessWidgetLayoutItemLeftIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHeytapBusinessWidgetLayoutItemLeftIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<PfHeytapBusinessWidgetLayoutItemLeftIconBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_left_icon, null, false, component);
  }

  public static PfHeytapBusinessWidgetLayoutItemLeftIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHeytapBusinessWidgetLayoutItemLeftIconBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding class for this layout id through the data binding
    // mapper; the cast narrows its result to this type.
    return (PfHeytapBusinessWidgetLayoutItemLeftIconBinding)bind(component, view, com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_left_icon);
  }
}
