/*
 * Abstract view binding for the fragment_product layout. It exposes a FrameLayout and the toolbar
 * view found in that layout. Its static inflate and bind factories all end in the data binding
 * library, which inflates or attaches the layout and builds the concrete subclass. The short
 * inflate and bind forms fill in the default binding component and delegate to the deprecated
 * overloads that take one explicitly. No bindable variables are declared, so the binding only
 * gives access to views.
 */
package com.heytap.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.business.component.view.OStoreToolbarView;
import com.oplus.member.R;

public abstract class FragmentProductBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentId;

  @NonNull
  public final OStoreToolbarView ostoreToolbar;

  /**
   * Called by the subclass once it has located the views, so both view arguments arrive already
   * cast to their types.
   */
  protected FragmentProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentId, OStoreToolbarView ostoreToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentId = fragmentId;
    this.ostoreToolbar = ostoreToolbar;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by way of the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProductBinding>inflateInternal(inflater, R.layout.fragment_product, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is not attached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentProductBinding>inflateInternal(inflater, R.layout.fragment_product, null, false, component);
  }

  public static FragmentProductBinding bind(@NonNull View view) {
    // Used when the view was inflated some other way; the overload below passes the layout id so
    // the library knows which binding to build.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProductBinding)bind(component, view, R.layout.fragment_product);
  }
}
