/*
 * Defines int arrays of R.attr values for the red dot and tag views, set once in the static
 * initializer. Positions serve as indices and follow the alphabetical order of attribute names.
 */
package com.support.reddot;

import com.oplus.member.R;

public final class R$styleable {
  public static final int[] COUIHintRedDot;
  
  public static final int[] COUIRedDotFrameLayout;
  
  public static final int[] COUITagBackgroundView;
  
  public static final int[] COUITagMarqueeScrollView;
  
  public static final int[] COUITagView;
  
  static {
    COUIHintRedDot = new int[] { 
        R.attr.couiCornerRadius, R.attr.couiDotDiameter, R.attr.couiEllipsisDiameter, R.attr.couiHeight, 
        R.attr.couiHintRedDotColor, R.attr.couiHintRedDotTextColor, R.attr.couiHintRedDotType, 
        R.attr.couiHintRedPointMode, R.attr.couiHintRedPointNum, R.attr.couiHintRedPointText, 
        R.attr.couiHintTextSize, R.attr.couiLargeTextSize, R.attr.couiLargeWidth, R.attr.couiMediumWidth, 
        R.attr.couiSmallTextSize, R.attr.couiSmallWidth };
    // couiHintRedPointMode and couiHintRedPointText also appear in COUIHintRedDot, at indices 7
    // and 9 there versus 2 and 3 here, so an index belongs to one array only.
    COUIRedDotFrameLayout = new int[] { 
        R.attr.anchorViewDpSize, R.attr.anchorViewShapeType, R.attr.couiHintRedPointMode, 
        R.attr.couiHintRedPointText };
    COUITagBackgroundView = new int[] { 
        R.attr.couiColorBackgroundWithTag, R.attr.couiTagBLCornerRadius, R.attr.couiTagBRCornerRadius, 
        R.attr.couiTagBackgroundColor, R.attr.couiTagCornerRadius, R.attr.couiTagStrokeColor, 
        R.attr.couiTagStrokeWidth, R.attr.couiTagTLCornerRadius, R.attr.couiTagTRCornerRadius };
    COUITagMarqueeScrollView = new int[] { R.attr.couiTagMarqueeRepeatLimit, R.attr.couiTagMarqueeSpeed };
    COUITagView = new int[] { 
        R.attr.couiDrawableTagViewImage, R.attr.couiDrawableTagViewImageTint, R.attr.couiTagViewLeftDrawable, 
        R.attr.couiTagViewLeftDrawableTint, R.attr.couiTagViewText, R.attr.couiTagViewTextColor, 
        R.attr.couiTagViewTextSize };
  }
  
  private R$styleable() {}
}
