/*
 * Implements ViewBinding by returning the stored LinearLayout field as the binding's root view.
 */
package com.support.scanview.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class CouiComponentScanViewTorchTipBinding implements ViewBinding {
  private LinearLayout rootView;
  
  @Override
  public LinearLayout getRoot() { return this.rootView; }
}
