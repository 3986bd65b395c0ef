package com.store.tool.preview.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/** Binding of preview_splash_layout: the splash preview's image, video, logo, skip countdown and ad button. */
public abstract class PreviewSplashLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView adButton;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout adLayoutAnimation;

  @NonNull
  public final TextView adText;

  @NonNull
  public final TextView adTextAnimation;

  @NonNull
  public final TextView adTipsTv;

  @NonNull
  public final TextView splashCountDown;

  @NonNull
  public final ImageView splashImgView;

  @NonNull
  public final ImageView splashLogoView;

  @NonNull
  public final TXCloudVideoView splashVideoView;

  protected PreviewSplashLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView adButton, FrameLayout adLayout, FrameLayout adLayoutAnimation, TextView adText,
      TextView adTextAnimation, TextView adTipsTv, TextView splashCountDown, ImageView splashImgView,
      ImageView splashLogoView, TXCloudVideoView splashVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adButton = adButton;
    this.adLayout = adLayout;
    this.adLayoutAnimation = adLayoutAnimation;
    this.adText = adText;
    this.adTextAnimation = adTextAnimation;
    this.adTipsTv = adTipsTv;
    this.splashCountDown = splashCountDown;
    this.splashImgView = splashImgView;
    this.splashLogoView = splashLogoView;
    this.splashVideoView = splashVideoView;
  }
}
