/*
 * Abstract binding for the bottom advertisement layout. It exposes ten views, from the outer
 * HomeBottomAdLayout container to the text, button, icon, close buttons and animation views, plus
 * one bindable FloatingAdData model. Callers get an instance through inflate or bind, which pass
 * the pf_home_bottom_ad_layout id to the data binding library. They then supply data through
 * setModel, which a concrete subclass implements to store the model and schedule a rebind.
 * getModel returns whatever was last set.
 */
package com.heytap.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.homemodule.data.FloatingAdData;
import com.heytap.store.homemodule.view.LeftImageView;
import com.heytap.store.homemodule.widget.HomeBottomAdLayout;
import com.heytap.store.homemodule.widget.HomeBottomImgAnimView;
import com.oplus.member.R;

public abstract class PfHomeBottomAdLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomAdBg;

  @NonNull
  public final ImageView bottomAdBgImg;

  @NonNull
  public final TextView bottomAdBtn;

  @NonNull
  public final ImageView bottomAdCloseBtn;

  @NonNull
  public final LeftImageView bottomAdIcon;

  @NonNull
  public final ImageView bottomAdInnerCloseBtn;

  @NonNull
  public final TextView bottomAdText;

  @NonNull
  public final HomeBottomAdLayout bottomContainer;

  @NonNull
  public final AppCompatImageView imgAdAnimation;

  @NonNull
  public final HomeBottomImgAnimView vBottomImg;

  @Bindable
  protected FloatingAdData mModel;

  /**
   * The subclass passes views already located in the inflated hierarchy. The fields are final and
   * marked non-null, so each of the ten views is expected to exist in the layout.
   */
  protected PfHomeBottomAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomAdBg, ImageView bottomAdBgImg, TextView bottomAdBtn,
      ImageView bottomAdCloseBtn, LeftImageView bottomAdIcon, ImageView bottomAdInnerCloseBtn,
      TextView bottomAdText, HomeBottomAdLayout bottomContainer, AppCompatImageView imgAdAnimation,
      HomeBottomImgAnimView vBottomImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomAdBg = bottomAdBg;
    this.bottomAdBgImg = bottomAdBgImg;
    this.bottomAdBtn = bottomAdBtn;
    this.bottomAdCloseBtn = bottomAdCloseBtn;
    this.bottomAdIcon = bottomAdIcon;
    this.bottomAdInnerCloseBtn = bottomAdInnerCloseBtn;
    this.bottomAdText = bottomAdText;
    this.bottomContainer = bottomContainer;
    this.imgAdAnimation = imgAdAnimation;
    this.vBottomImg = vBottomImg;
  }

  @NonNull
  public static PfHomeBottomAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfHomeBottomAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PfHomeBottomAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. The call returns the binding
    // either way.
    return ViewDataBinding.<PfHomeBottomAdLayoutBinding>inflateInternal(inflater, R.layout.pf_home_bottom_ad_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PfHomeBottomAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is neither attached nor given a parent's layout parameters.
    return ViewDataBinding.<PfHomeBottomAdLayoutBinding>inflateInternal(inflater, R.layout.pf_home_bottom_ad_layout, null, false, component);
  }

  public static PfHomeBottomAdLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeBottomAdLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for a view inflated elsewhere.
    return (PfHomeBottomAdLayoutBinding)bind(component, view, R.layout.pf_home_bottom_ad_layout);
  }

  @Nullable
  public FloatingAdData getModel() {
    // Null until setModel is called, and null again after setModel(null).
    return mModel;
  }

  /**
   * Implementations store the model and request a rebind. In the subclass shown, a null model
   * binds null texts and visibility 0 (View.VISIBLE).
   */
  public abstract void setModel(@Nullable FloatingAdData model);
}
