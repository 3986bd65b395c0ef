/*
 * Holds typed references to the views of the pf_core_base_search_layout layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate and bind variant ends in ViewDataBinding's inflateInternal or bind, keyed by the layout
 * id and cast to this type, so the object returned is the concrete binding the data binding
 * library links to that layout. The views are handed in once through the protected constructor and
 * kept in public final fields for the binding's whole life.
 */
package com.heytap.store.base.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;

public abstract class PfCoreBaseSearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView hotWordEmpty;

  @NonNull
  public final RecyclerView hotWordRv;

  @NonNull
  public final ConstraintLayout hotWordRvParent;

  @NonNull
  public final ImageView mainSearchIconView;

  @NonNull
  public final View searchClickLayout;

  @NonNull
  public final TextView tvQuickSearch;

  /**
   * Binds to an existing view; the layout id passed here decides which binding class the library
   * builds, and the cast assumes the view came from this layout.
   */
  @Deprecated
  public static PfCoreBaseSearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PfCoreBaseSearchLayoutBinding)bind(component, view, R.layout.pf_core_base_search_layout);
  }

  @NonNull
  public static PfCoreBaseSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root is not attached and the caller must
    // add getRoot() to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfCoreBaseSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated view, and with attachToRoot true the view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PfCoreBaseSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PfCoreBaseSearchLayoutBinding)inflateInternal(inflater, R.layout.pf_core_base_search_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PfCoreBaseSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so no layout params from a parent are
    // applied.
    return (PfCoreBaseSearchLayoutBinding)inflateInternal(inflater, R.layout.pf_core_base_search_layout, null, false, component);
  }

  /**
   * Preferred way to bind an existing view; it passes the default component to the two-argument
   * bind.
   */
  public static PfCoreBaseSearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  protected PfCoreBaseSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView hotWordEmpty, RecyclerView hotWordRv,
      ConstraintLayout hotWordRvParent, ImageView mainSearchIconView, View searchClickLayout,
      TextView tvQuickSearch) {
    // The superclass must get the component, root and local field count first; the fields are
    // final, so this constructor is the only place they can be set.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.hotWordEmpty = hotWordEmpty;
    this.hotWordRv = hotWordRv;
    this.hotWordRvParent = hotWordRvParent;
    this.mainSearchIconView = mainSearchIconView;
    this.searchClickLayout = searchClickLayout;
    this.tvQuickSearch = tvQuickSearch;
  }
}
