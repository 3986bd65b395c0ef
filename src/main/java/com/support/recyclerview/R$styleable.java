/*
 * Exposes one array of four R.attr entries, and each entry's position serves as its index.
 */
package com.support.recyclerview;

import com.oplus.member.R;

public final class R$styleable {
  public static final int[] COUIRecyclerView = new int[] { R.attr.couiRecyclerViewEnableVibrator, R.attr.couiScrollbarSize, R.attr.couiScrollbarThumbVertical, R.attr.couiScrollbars };
  
  private R$styleable() {}
}
