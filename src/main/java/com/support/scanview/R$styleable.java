/*
 * Exposes one array of seven R.attr entries, from description at index 0 to torchTip at 6.
 */
package com.support.scanview;

import com.oplus.member.R;

public final class R$styleable {
  public static final int[] COUIFullscreenScanView = new int[] { R.attr.description, R.attr.isAlbumIconVisible, R.attr.isTorchIconVisible, R.attr.showFinderView, R.attr.showTorchTip, R.attr.title, R.attr.torchTip };
  
  private R$styleable() {}
}
