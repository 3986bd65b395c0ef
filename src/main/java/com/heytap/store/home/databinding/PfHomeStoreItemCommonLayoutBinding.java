/*
 * Typed handles for the views of the pf_home_store_item_common_layout store item: two backgrounds,
 * a title and a second title, a RecyclerView list, and the nested product header binding. The
 * subclass fills the final fields once from the mapped views. The static inflate and bind methods
 * create or attach an instance. Each shorter form passes the library's default binding component
 * on to the deprecated form that takes one.
 */
package com.heytap.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PfHomeStoreItemCommonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View itemInnerBg;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView itemList;

  @NonNull
  public final android.widget.ImageView itemOuterBg;

  @NonNull
  public final android.widget.TextView itemSecondTitle;

  @NonNull
  public final android.widget.TextView itemTitle;

  /**
   * This is a binding of its own for the included product header layout, not a View, so its root
   * and views are reached through that binding.
   */
  @NonNull
  public final com.heytap.store.home.databinding.PfHomeProductHeaderLayoutBinding multiTypeHeader;

  protected PfHomeStoreItemCommonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View itemInnerBg,
      androidx.recyclerview.widget.RecyclerView itemList,
      android.widget.ImageView itemOuterBg,
      android.widget.TextView itemSecondTitle,
      android.widget.TextView itemTitle,
      com.heytap.store.home.databinding.PfHomeProductHeaderLayoutBinding multiTypeHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemInnerBg = itemInnerBg;
    this.itemList = itemList;
    this.itemOuterBg = itemOuterBg;
    this.itemSecondTitle = itemSecondTitle;
    this.itemTitle = itemTitle;
    this.multiTypeHeader = multiTypeHeader;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root is only used to
   * build the layout params of the top view.
   */
  @NonNull
  public static PfHomeStoreItemCommonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHomeStoreItemCommonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PfHomeStoreItemCommonLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_store_item_common_layout, root, attachToRoot, component);
  }

  /**
   * There is no parent here, so nothing is attached and the top view's layout attributes are not
   * resolved against one.
   */
  @NonNull
  public static PfHomeStoreItemCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHomeStoreItemCommonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PfHomeStoreItemCommonLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_store_item_common_layout, null, false, component);
  }

  /**
   * Looks up or creates the binding of a view already inflated from this same layout, keyed by
   * this layout's id and using the default component.
   */
  public static PfHomeStoreItemCommonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeStoreItemCommonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PfHomeStoreItemCommonLayoutBinding)bind(component, view, com.oplus.member.R.layout.pf_home_store_item_common_layout);
  }
}
