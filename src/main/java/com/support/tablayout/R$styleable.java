/*
 * Defines the tab item and tab layout attribute arrays. COUITabItem holds only three literal
 * numbers, while COUITabLayout holds 33 R.attr entries in alphabetical order.
 */
package com.support.tablayout;

import com.oplus.member.R;

public final class R$styleable {
  public static final int[] COUITabItem = new int[] { 16842754, 16842994, 16843087 };
  
  /**
   * Positions are indices, so couiTabAutoResize is 0 and couiTabTextSize is 32; inserting an
   * attribute at its alphabetical place shifts every later index by one.
   */
  public static final int[] COUITabLayout = new int[] { 
      R.attr.couiTabAutoResize, R.attr.couiTabBackground, R.attr.couiTabBottomDividerColor, 
      R.attr.couiTabBottomDividerEnabled, R.attr.couiTabButtonMarginEnd, R.attr.couiTabContentStart, 
      R.attr.couiTabEnableVibrator, R.attr.couiTabFontFamily, R.attr.couiTabGravity, 
      R.attr.couiTabIndicatorBackgroundColor, R.attr.couiTabIndicatorBackgroundHeight, 
      R.attr.couiTabIndicatorBackgroundPaddingLeft, R.attr.couiTabIndicatorBackgroundPaddingRight, 
      R.attr.couiTabIndicatorColor, R.attr.couiTabIndicatorDisableColor, R.attr.couiTabIndicatorHeight, 
      R.attr.couiTabIndicatorWidthRatio, R.attr.couiTabMaxWidth, R.attr.couiTabMinDivider, 
      R.attr.couiTabMinMargin, R.attr.couiTabMinWidth, R.attr.couiTabMode, R.attr.couiTabPadding, 
      R.attr.couiTabPaddingBottom, R.attr.couiTabPaddingEnd, R.attr.couiTabPaddingStart, 
      R.attr.couiTabPaddingTop, R.attr.couiTabResizeTextColor, R.attr.couiTabSelectedFontFamily, 
      R.attr.couiTabSelectedTextColor, R.attr.couiTabTextAppearance, R.attr.couiTabTextColor, 
      R.attr.couiTabTextSize };
  
  private R$styleable() {}
}
