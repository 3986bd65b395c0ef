/*
 * Typed access to the two FrameLayouts of activity_transport_web_browser. Each static inflate and
 * bind method ends in ViewDataBinding's inflateInternal or bind with this layout's id. When no
 * component is given, they use DataBindingUtil's default component. The generated Impl subclass
 * fills both fields through the protected constructor.
 */
package com.oppo.store.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

/**
 * Binding for activity_transport_web_browser: the root that dims the screen and the panel that
 * holds the page.
 */
public abstract class ActivityTransportWebBrowserBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; the Impl passes the view mapped from R.id.container.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * The layout's root view, which the Impl takes from slot 0 of its bindings.
   */
  @NonNull
  public final FrameLayout rootLayout;

  protected ActivityTransportWebBrowserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rootLayout = rootLayout;
  }

  /**
   * The overloads without a component delegate to the deprecated ones, passing
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static ActivityTransportWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTransportWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityTransportWebBrowserBinding>inflateInternal(inflater, R.layout.activity_transport_web_browser, root, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view itself.
   */
  @NonNull
  public static ActivityTransportWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTransportWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTransportWebBrowserBinding>inflateInternal(inflater, R.layout.activity_transport_web_browser, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityTransportWebBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransportWebBrowserBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTransportWebBrowserBinding)bind(component, view, R.layout.activity_transport_web_browser);
  }
}
