/*
 * Binds the pf_core_base_toolbar_title_view layout, whose only referenced view is the toolbarTitle
 * TextView, and offers the usual inflate and bind factories, each ending in ViewDataBinding with
 * that layout id and a cast to this type.
 */
package com.heytap.store.base.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public abstract class PfCoreBaseToolbarTitleViewBinding extends ViewDataBinding {
  /**
   * The title text view; the implementation fills it from slot 0, so it is the layout's root.
   */
  @NonNull
  public final TextView toolbarTitle;

  @Deprecated
  public static PfCoreBaseToolbarTitleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from the title layout; the cast fails if the library builds
    // a different binding type.
    return (PfCoreBaseToolbarTitleViewBinding)bind(component, view, R.layout.pf_core_base_toolbar_title_view);
  }

  @NonNull
  public static PfCoreBaseToolbarTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the caller adds getRoot() to a toolbar.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfCoreBaseToolbarTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params for the title, and with attachToRoot true the title is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PfCoreBaseToolbarTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PfCoreBaseToolbarTitleViewBinding)inflateInternal(inflater, R.layout.pf_core_base_toolbar_title_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PfCoreBaseToolbarTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PfCoreBaseToolbarTitleViewBinding)inflateInternal(inflater, R.layout.pf_core_base_toolbar_title_view, null, false, component);
  }

  public static PfCoreBaseToolbarTitleViewBinding bind(@NonNull View view) {
    // Preferred way to bind an existing view; it uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  protected PfCoreBaseToolbarTitleViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView toolbarTitle) {
    // The superclass state must exist before the final title field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarTitle = toolbarTitle;
  }
}
