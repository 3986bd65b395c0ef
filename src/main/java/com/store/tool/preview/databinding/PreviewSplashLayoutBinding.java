/*
 * Binds the splash preview layout's ten views to typed fields. The public constructor passes ten
 * ids to findViews, which puts each view in slots 1 to 10 of an array in the order the ids are
 * given; slot 0 is left for the root. The private constructor then casts each slot to its field's
 * type and calls bindRoot last. The id order in the public constructor and the slot indices in the
 * private one must stay in step: moving one id shifts every later slot, so a cast fails or a field
 * gets the wrong view.
 */
package com.store.tool.preview.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.member.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/** Binding of preview_splash_layout: the splash preview's image, video, logo, skip countdown and ad button. */
public class PreviewSplashLayoutBinding extends PreviewLayoutBinding {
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

  public PreviewSplashLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The order here fixes the slots: R.id.ad_button is first, so it lands in views[1], and
    // R.id.splash_video_view is tenth, so it lands in views[10].
    this(bindingComponent, root, findViews(bindingComponent, root, R.id.ad_button, R.id.ad_layout,
        R.id.ad_layout_animation, R.id.ad_text, R.id.ad_text_animation, R.id.ad_tips_tv, R.id.splash_count_down,
        R.id.splash_img_view, R.id.splash_logo_view, R.id.splash_video_view));
  }

  /**
   * Going through this(...) lets findViews build the array as an argument before super runs, so
   * every field can stay final and be assigned once below.
   */
  private PreviewSplashLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    super(bindingComponent, root);
    adButton = (LottieAnimationView) views[1];
    adLayout = (FrameLayout) views[2];
    adLayoutAnimation = (FrameLayout) views[3];
    adText = (TextView) views[4];
    adTextAnimation = (TextView) views[5];
    adTipsTv = (TextView) views[6];
    splashCountDown = (TextView) views[7];
    splashImgView = (ImageView) views[8];
    splashLogoView = (ImageView) views[9];
    splashVideoView = (TXCloudVideoView) views[10];
    // bindRoot comes after every field is set, so the root is tagged only once the binding holds
    // all its views.
    bindRoot(root);
  }
}
