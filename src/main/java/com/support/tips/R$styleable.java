/*
 * Holds one array of 22 R.attr entries for the tool tips view, ordered alphabetically by attribute
 * name, with a private constructor that prevents instances.
 */
package com.support.tips;

import com.oplus.member.R;

public final class R$styleable {
  /**
   * Entries that share a name prefix sit together, such as the four container margin entries at
   * indices 8 to 11 and the four viewport offsets at 18 to 21.
   */
  public static final int[] COUIToolTips = new int[] { 
      R.attr.couiToolTipsArrowDownDrawable, R.attr.couiToolTipsArrowLeftDrawable, 
      R.attr.couiToolTipsArrowOverflowOffset, R.attr.couiToolTipsArrowRightDrawable, 
      R.attr.couiToolTipsArrowUpDrawable, R.attr.couiToolTipsBackground, R.attr.couiToolTipsBackgroundColor, 
      R.attr.couiToolTipsContainerLayoutGravity, R.attr.couiToolTipsContainerLayoutMarginBottom, 
      R.attr.couiToolTipsContainerLayoutMarginEnd, R.attr.couiToolTipsContainerLayoutMarginStart, 
      R.attr.couiToolTipsContainerLayoutMarginTop, R.attr.couiToolTipsContentTextColor, 
      R.attr.couiToolTipsMinWidth, R.attr.couiToolTipsPaddingBottom, R.attr.couiToolTipsPaddingEnd, 
      R.attr.couiToolTipsPaddingStart, R.attr.couiToolTipsPaddingTop, R.attr.couiToolTipsViewportOffsetBottom, 
      R.attr.couiToolTipsViewportOffsetEnd, R.attr.couiToolTipsViewportOffsetStart, 
      R.attr.couiToolTipsViewportOffsetTop };
  
  private R$styleable() {}
}
