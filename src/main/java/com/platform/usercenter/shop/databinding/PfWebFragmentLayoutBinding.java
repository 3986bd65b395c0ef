/*
 * Data binding class for the pf_web_fragment_layout layout. It exposes the cart count view, the
 * web container and the toolbar back view as final fields. Each inflate and bind overload leads to
 * ViewDataBinding's inflateInternal or bind with that layout id, and the shorter ones fill in
 * DataBindingUtil's default component.
 */
package com.platform.usercenter.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;
import com.platform.usercenter.shop.common.widget.CartCountView;

@SuppressWarnings("deprecation")
public abstract class PfWebFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CartCountView cartCountView;

  @NonNull
  public final FrameLayout pfWebContainerLayout;

  @NonNull
  public final ConstraintLayout toolbarBack;

  /**
   * The generated subclass passes views taken from the mapped layout, along with the local field
   * count.
   */
  protected PfWebFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CartCountView cartCountView, FrameLayout pfWebContainerLayout,
      ConstraintLayout toolbarBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartCountView = cartCountView;
    this.pfWebContainerLayout = pfWebContainerLayout;
    this.toolbarBack = toolbarBack;
  }

  @NonNull
  public static PfWebFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the parent supplies layout params, and attachToRoot
    // controls whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfWebFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view is created without parent layout params and left
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static PfWebFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding created for it, so the cast
    // matches that layout.
    return (PfWebFragmentLayoutBinding)ViewDataBinding.<PfWebFragmentLayoutBinding>inflateInternal(inflater, R.layout.pf_web_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static PfWebFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: the caller must add the returned root view itself.
    return (PfWebFragmentLayoutBinding)ViewDataBinding.<PfWebFragmentLayoutBinding>inflateInternal(inflater, R.layout.pf_web_fragment_layout, null, false, component);
  }

  public static PfWebFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfWebFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree that was inflated from pf_web_fragment_layout.
    return (PfWebFragmentLayoutBinding)bind(component, view, R.layout.pf_web_fragment_layout);
  }
}
