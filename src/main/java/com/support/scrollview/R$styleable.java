/*
 * Defines two attribute arrays; in COUIMaxHeightScrollView the maximum height sits at index 0 and
 * the minimum at 1.
 */
package com.support.scrollview;

import com.oplus.member.R;

public final class R$styleable {
  public static final int[] COUIMaxHeightScrollView = new int[] { R.attr.scrollViewMaxHeight, R.attr.scrollViewMinHeight };
  
  public static final int[] COUIScrollView = new int[] { R.attr.couiScrollViewEnableVibrator };
  
  private R$styleable() {}
}
