/*
 * Holds static int arrays of R.attr values, one per component name, filled once in the static
 * initializer when the class is first loaded. Each value's meaning is fixed by its position,
 * because a position is the index callers use. Within each array the entries run in alphabetical
 * order of attribute name. The class exposes only constants and cannot be instantiated.
 */
package com.support.progressbar;

import com.oplus.member.R;

public final class R$styleable {
  public static final int[] COUICircleProgressBar;
  
  public static final int[] COUICircularProgressBar;
  
  public static final int[] COUICompProgressIndicator;
  
  public static final int[] COUIHorizontalProgressBar;
  
  public static final int[] COUIInstallLoadProgress;
  
  public static final int[] COUILoadProgress;
  
  public static final int[] COUILoadingView;
  
  public static final int[] COUILottieLoadingView;
  
  static {
    // Each array is built in a single expression, so inserting an entry shifts the index of every
    // later entry; for example couiCircleMax sits at 0 and couiCircleProgressBarWidth at 6.
    COUICircleProgressBar = new int[] { 
        R.attr.couiCircleMax, R.attr.couiCircleProgress, R.attr.couiCircleProgressBarBgCircleColor, 
        R.attr.couiCircleProgressBarColor, R.attr.couiCircleProgressBarHeight, R.attr.couiCircleProgressBarType, 
        R.attr.couiCircleProgressBarWidth };
    COUICircularProgressBar = new int[] { 
        R.attr.couiCircularErrorDrawableTint, R.attr.couiCircularMax, R.attr.couiCircularPauseDrawableTint, 
        R.attr.couiCircularProgress, R.attr.couiCircularProgressBarColor, R.attr.couiCircularProgressBarHeight, 
        R.attr.couiCircularProgressBarSize, R.attr.couiCircularProgressBarTrackColor, 
        R.attr.couiCircularProgressBarType, R.attr.couiCircularProgressBarWidth };
    // couiLottieLoadingJsonName sits at index 2 here but at index 0 in COUILottieLoadingView, so
    // an index taken from one array must not be used with the other.
    COUICompProgressIndicator = new int[] { 
        R.attr.couiAutoPlay, R.attr.couiLoadingType, R.attr.couiLottieLoadingJsonName, 
        R.attr.couiLottieLoadingRawRes, R.attr.couiLottieLoadingViewHeight, R.attr.couiLottieLoadingViewWidth, 
        R.attr.couiRepeatCount, R.attr.couiSmallLottieLoadingViewHeight, R.attr.couiSmallLottieLoadingViewWidth, 
        R.attr.couiTextFix, R.attr.loadingTips };
    COUIHorizontalProgressBar = new int[] { 
        R.attr.couiHorizontalProgressBarBackgroundColor, R.attr.couiHorizontalProgressBarProgressColor, 
        R.attr.couiHorizontalProgressNeedRadius };
    COUIInstallLoadProgress = new int[] { 
        R.attr.brightness, R.attr.couiInstallDefaultColor, R.attr.couiInstallGiftBg, R.attr.couiInstallPadding, 
        R.attr.couiInstallTextsize, R.attr.couiInstallTextview, R.attr.couiInstallViewHeight, 
        R.attr.couiInstallViewWidth, R.attr.couiStyle, R.attr.couiThemeColor, R.attr.couiThemeColorSecondary, 
        R.attr.couiThemeTextColor, R.attr.disabledColor };
    COUILoadProgress = new int[] { 
        R.attr.couiDefaultDrawable, R.attr.couiLoadProgressColor, R.attr.couiMax, R.attr.couiProgress, 
        R.attr.couiState, R.attr.coui_state_default, R.attr.coui_state_fail, R.attr.coui_state_ing, 
        R.attr.coui_state_wait, R.attr.loadingButtonNeedVibrate };
    COUILoadingView = new int[] { 
        R.attr.couiLoadingViewBgCircleColor, R.attr.couiLoadingViewColor, R.attr.couiLoadingViewHeight, 
        R.attr.couiLoadingViewType, R.attr.couiLoadingViewWidth };
    COUILottieLoadingView = new int[] { 
        R.attr.couiLottieLoadingJsonName, R.attr.couiLottieLoadingViewHeight, R.attr.couiLottieLoadingViewWidth };
  }
  
  /**
   * The private constructor blocks instantiation, so the class is used only through its static
   * fields.
   */
  private R$styleable() {}
}
