/*
 * Binds pf_core_loading_view_layout: it holds typed references to a RelativeLayout container, an
 * animation view, a skeleton ImageView, and a loading row with its label, plus one bindable
 * LoadingPageVModel variable. The factories follow the same path into ViewDataBinding with this
 * layout id. The variable lives in mData; setData is left to the concrete class, and getData
 * returns whatever mData holds, which is null until it is set.
 */
package com.heytap.store.base.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.heytap.store.base.widget.vm.LoadingPageVModel;
import com.oplus.member.R;

public abstract class PfCoreLoadingViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout baseLoadingLayout;

  @NonNull
  public final LottieAnimationView colorLoadingView;

  @NonNull
  public final ImageView colorSkeletonLoadingView;

  @NonNull
  public final LinearLayout lltLoading;

  @NonNull
  public final TextView tvLoading;

  @Bindable
  protected LoadingPageVModel mData;

  @Deprecated
  public static PfCoreLoadingViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from the loading layout; the cast assumes that layout.
    return (PfCoreLoadingViewLayoutBinding)bind(component, view, R.layout.pf_core_loading_view_layout);
  }

  @NonNull
  public static PfCoreLoadingViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the caller adds getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfCoreLoadingViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and with attachToRoot true the loading view is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PfCoreLoadingViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PfCoreLoadingViewLayoutBinding)inflateInternal(inflater, R.layout.pf_core_loading_view_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PfCoreLoadingViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PfCoreLoadingViewLayoutBinding)inflateInternal(inflater, R.layout.pf_core_loading_view_layout, null, false, component);
  }

  public static PfCoreLoadingViewLayoutBinding bind(@NonNull View view) {
    // Preferred way to bind an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  protected PfCoreLoadingViewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout baseLoadingLayout, LottieAnimationView colorLoadingView,
      ImageView colorSkeletonLoadingView, LinearLayout lltLoading, TextView tvLoading) {
    // Superclass state is set before the final view fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLoadingLayout = baseLoadingLayout;
    this.colorLoadingView = colorLoadingView;
    this.colorSkeletonLoadingView = colorSkeletonLoadingView;
    this.lltLoading = lltLoading;
    this.tvLoading = tvLoading;
  }

  /**
   * Declared here and left to the concrete binding, which decides how the model is stored and
   * applied to the views.
   */
  public abstract void setData(@Nullable LoadingPageVModel data);

  @Nullable
  public LoadingPageVModel getData() {
    // Returns null before any setData call, or after setData(null).
    return mData;
  }
}
