/*
 * Declares the typed view holder for the store_sdk_activity_web_browser layout. It exposes a
 * CoordinatorLayout fragment container and a FrameLayout tab container, and
 * StoreSdkActivityWebBrowserBindingImpl supplies both views. The inflate and bind overloads pass
 * DataBindingUtil's default component whenever the caller gives none.
 */
package com.oppo.store.web.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public abstract class StoreSdkActivityWebBrowserBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout flFragmentContainer;

  @NonNull
  public final FrameLayout tabContainer;

  /**
   * The generated Impl passes 0 for _localFieldCount, since it watches no observables.
   */
  protected StoreSdkActivityWebBrowserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout flFragmentContainer, FrameLayout tabContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragmentContainer = flFragmentContainer;
    this.tabContainer = tabContainer;
  }

  @NonNull
  public static StoreSdkActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // With attachToParent false, root only provides layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreSdkActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<StoreSdkActivityWebBrowserBinding>inflateInternal(inflater,R.layout.store_sdk_activity_web_browser, root, attachToParent, component);
  }

  @NonNull
  public static StoreSdkActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreSdkActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent, so the layout's root gets no container layout parameters.
    return ViewDataBinding.<StoreSdkActivityWebBrowserBinding>inflateInternal(inflater,R.layout.store_sdk_activity_web_browser, null, false, component);
  }

  public static StoreSdkActivityWebBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreSdkActivityWebBrowserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fails inside DataBinderMapperImpl when the view's tag is not
    // "layout/store_sdk_activity_web_browser_0".
    return (StoreSdkActivityWebBrowserBinding)bind(component, view, R.layout.store_sdk_activity_web_browser);
  }
}
