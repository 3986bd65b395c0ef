/*
 * Holds the two views of the overlapping pad card layout, a default background ImageView and a
 * RecyclerView. It creates the binding by inflating uc_store_home_overlap_pad_cardview or by
 * wrapping an existing view. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and all of them end in ViewDataBinding.inflateInternal or
 * bind with this layout's id.
 */
package com.platform.usercenter.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class UcStoreHomeOverlapPadCardviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView defaultbackground;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The fields are set once here from the views the subclass found, and being final, they keep
   * pointing at those views for the binding's whole life.
   */
  protected UcStoreHomeOverlapPadCardviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView defaultbackground,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultbackground = defaultbackground;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static UcStoreHomeOverlapPadCardviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root; otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcStoreHomeOverlapPadCardviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UcStoreHomeOverlapPadCardviewBinding>inflateInternal(inflater, com.oplus.member.R.layout.uc_store_home_overlap_pad_cardview, root, attachToRoot, component);
  }

  @NonNull
  public static UcStoreHomeOverlapPadCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcStoreHomeOverlapPadCardviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the result comes back detached and has no parent layout parameters.
    return ViewDataBinding.<UcStoreHomeOverlapPadCardviewBinding>inflateInternal(inflater, com.oplus.member.R.layout.uc_store_home_overlap_pad_cardview, null, false, component);
  }

  public static UcStoreHomeOverlapPadCardviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcStoreHomeOverlapPadCardviewBinding bind(@NonNull View view, @Nullable Object component) {
    // bind finds the concrete class from the layout id through the registered binder mappers; the
    // cast assumes the view really holds this layout.
    return (UcStoreHomeOverlapPadCardviewBinding)bind(component, view, com.oplus.member.R.layout.uc_store_home_overlap_pad_cardview);
  }
}
