/*
 * Declares the typed view holder for the fragment_web_browser layout. Each public field is a view
 * from that layout, assigned once in the constructor by the generated Impl subclass, which decides
 * which view fills which field. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * The overloads without a component pass DataBindingUtil's default component.
 */
package com.oppo.store.web.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.core.view.LoadingView2;
import com.oplus.member.R;

public abstract class FragmentWebBrowserBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout browserLayout;

  @NonNull
  public final ConstraintLayout browserToolbar;

  @NonNull
  public final ImageView browserToolbarBack;

  @NonNull
  public final ImageView browserToolbarShare;

  @NonNull
  public final LinearLayout cartBg;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final LoadingView2 loadingView;

  @NonNull
  public final ProgressBar progressBarBrowser;

  /**
   * In the Impl, this field is filled from bindings slot 0, the layout's root view.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final LinearLayout webCartBar;

  @NonNull
  public final TextView webCartText;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * FragmentWebBrowserBindingImpl passes 0.
   */
  protected FragmentWebBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout browserLayout, ConstraintLayout browserToolbar, ImageView browserToolbarBack,
      ImageView browserToolbarShare, LinearLayout cartBg, ImageView dividerLine,
      LoadingView2 loadingView, ProgressBar progressBarBrowser, RelativeLayout rlContent,
      LinearLayout webCartBar, TextView webCartText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browserLayout = browserLayout;
    this.browserToolbar = browserToolbar;
    this.browserToolbarBack = browserToolbarBack;
    this.browserToolbarShare = browserToolbarShare;
    this.cartBg = cartBg;
    this.dividerLine = dividerLine;
    this.loadingView = loadingView;
    this.progressBarBrowser = progressBarBrowser;
    this.rlContent = rlContent;
    this.webCartBar = webCartBar;
    this.webCartText = webCartText;
  }

  @NonNull
  public static FragmentWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Follows LayoutInflater rules: with attachToParent true the new root is added to root; with
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebBrowserBinding>inflateInternal(inflater,R.layout.fragment_web_browser, root, attachToParent, component);
  }

  @NonNull
  public static FragmentWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the root view gets no layout parameters
    // from a container.
    return ViewDataBinding.<FragmentWebBrowserBinding>inflateInternal(inflater,R.layout.fragment_web_browser, null, false, component);
  }

  public static FragmentWebBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup goes through the registered mappers. A root view not tagged
    // "layout/fragment_web_browser_0" makes DataBinderMapperImpl throw instead of returning a
    // binding.
    return (FragmentWebBrowserBinding)bind(component, view, R.layout.fragment_web_browser);
  }
}
