package com.oppo.store.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

/**
 * Binding for transport_web_browser_fragment. The fields are the title, close button and
 * containers, and they are fixed at construction.
 */
public abstract class TransportWebBrowserFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final TextView webTitle;

  protected TransportWebBrowserFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeBtn, ConstraintLayout container,
      LinearLayout contentContainer, FrameLayout webContainer, TextView webTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.container = container;
    this.contentContainer = contentContainer;
    this.webContainer = webContainer;
    this.webTitle = webTitle;
  }

  /**
   * Uses the default binding component. When attachToParent is true, the inflated root is added to
   * root.
   */
  @NonNull
  public static TransportWebBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pass an explicit binding component. Prefer the overloads without one.
   */
  @Deprecated
  @NonNull
  public static TransportWebBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<TransportWebBrowserFragmentBinding>inflateInternal(inflater,R.layout.transport_web_browser_fragment, root, attachToParent, component);
  }

  @NonNull
  public static TransportWebBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransportWebBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root is not attached, and its layout params are not resolved against
    // a container.
    return ViewDataBinding.<TransportWebBrowserFragmentBinding>inflateInternal(inflater,R.layout.transport_web_browser_fragment, null, false, component);
  }

  /**
   * view must be the inflated root tagged "layout/transport_web_browser_fragment_0". Any other tag
   * makes DataBinderMapperImpl throw.
   */
  public static TransportWebBrowserFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransportWebBrowserFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper returning TransportWebBrowserFragmentBindingImpl for this
    // layout id.
    return (TransportWebBrowserFragmentBinding)bind(component, view, R.layout.transport_web_browser_fragment);
  }
}
