/*
 * Typed handles for the views of the pf_home_store_one_half_layout item: the outer background, the
 * title, the second title, the RecyclerView list and the nested product header binding, with no
 * inner background view. The subclass sets the final fields once. The static inflate and bind
 * methods create or attach an instance, and the shorter forms pass the library's default component
 * on.
 */
package com.heytap.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PfHomeStoreOneHalfLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView itemList;

  @NonNull
  public final android.widget.ImageView itemOuterBg;

  @NonNull
  public final android.widget.TextView itemSecondTitle;

  @NonNull
  public final android.widget.TextView itemTitle;

  /**
   * A nested binding for the included product header, not a View; its views are reached through
   * it.
   */
  @NonNull
  public final com.heytap.store.home.databinding.PfHomeProductHeaderLayoutBinding multiTypeHeader;

  protected PfHomeStoreOneHalfLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView itemList,
      android.widget.ImageView itemOuterBg,
      android.widget.TextView itemSecondTitle,
      android.widget.TextView itemTitle,
      com.heytap.store.home.databinding.PfHomeProductHeaderLayoutBinding multiTypeHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
    this.itemOuterBg = itemOuterBg;
    this.itemSecondTitle = itemSecondTitle;
    this.itemTitle = itemTitle;
    this.multiTypeHeader = multiTypeHeader;
  }

  /**
   * With attachToRoot true, the new layout is added to root. With false, root is only used for the
   * top view's layout params.
   */
  @NonNull
  public static PfHomeStoreOneHalfLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHomeStoreOneHalfLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PfHomeStoreOneHalfLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_store_one_half_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and the top view's layout attributes have no
   * parent to resolve against.
   */
  @NonNull
  public static PfHomeStoreOneHalfLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHomeStoreOneHalfLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PfHomeStoreOneHalfLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_store_one_half_layout, null, false, component);
  }

  /**
   * Looks up or creates the binding of a view inflated from this same layout, using the default
   * component.
   */
  public static PfHomeStoreOneHalfLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeStoreOneHalfLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PfHomeStoreOneHalfLayoutBinding)bind(component, view, com.oplus.member.R.layout.pf_home_store_one_half_layout);
  }
}
