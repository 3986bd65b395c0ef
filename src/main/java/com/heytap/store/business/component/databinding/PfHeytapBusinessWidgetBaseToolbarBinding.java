/*
 * Abstract data-binding class for the base toolbar layout that exposes the cart count view, the
 * left image, the message count view and the search layout as public final fields. Instances come
 * from ViewDataBinding.inflateInternal or ViewDataBinding.bind, both keyed by the toolbar layout
 * id, and the result is cast to this type. Each overload without a component argument forwards to
 * its deprecated component-taking counterpart, passing DataBindingUtil.getDefaultComponent().
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.widget.search.SearchLayout;
import com.heytap.store.base.widget.view.CartCountView;
import com.heytap.store.base.widget.view.MessageCountView;
import com.oplus.member.R;

public abstract class PfHeytapBusinessWidgetBaseToolbarBinding extends ViewDataBinding {
  @NonNull
  public final CartCountView ivCart;

  @NonNull
  public final ImageView ivLeftImg;

  @NonNull
  public final MessageCountView ivMessage;

  @NonNull
  public final SearchLayout searchLayout;

  /**
   * Subclasses pass the binding component, the root and the local field count unchanged to
   * ViewDataBinding, then assign the four child views.
   */
  protected PfHeytapBusinessWidgetBaseToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CartCountView ivCart, ImageView ivLeftImg, MessageCountView ivMessage,
      SearchLayout searchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCart = ivCart;
    this.ivLeftImg = ivLeftImg;
    this.ivMessage = ivMessage;
    this.searchLayout = searchLayout;
  }

  @NonNull
  public static PfHeytapBusinessWidgetBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently holds as its global default, so
    // the result depends on that setting at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfHeytapBusinessWidgetBaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Unlike the inflate overloads this one has no NonNull annotation, and it returns whatever the
   * component-taking bind returns.
   */
  public static PfHeytapBusinessWidgetBaseToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PfHeytapBusinessWidgetBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot is passed straight through to inflateInternal
    // instead of being handled with an explicit addView.
    return ViewDataBinding.<PfHeytapBusinessWidgetBaseToolbarBinding>inflateInternal(inflater, R.layout.pf_heytap_business_widget_base_toolbar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PfHeytapBusinessWidgetBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false gives a detached toolbar, as with the single-argument inflate.
    return ViewDataBinding.<PfHeytapBusinessWidgetBaseToolbarBinding>inflateInternal(inflater, R.layout.pf_heytap_business_widget_base_toolbar, null, false, component);
  }

  @Deprecated
  public static PfHeytapBusinessWidgetBaseToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general ViewDataBinding.bind result is narrowed to this type by the cast, using the
    // toolbar layout id to choose the binding.
    return (PfHeytapBusinessWidgetBaseToolbarBinding)bind(component, view, R.layout.pf_heytap_business_widget_base_toolbar);
  }
}
