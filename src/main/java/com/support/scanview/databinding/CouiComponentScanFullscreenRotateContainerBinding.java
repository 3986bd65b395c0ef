/*
 * Implements ViewBinding by returning its stored ConstraintLayout field as the binding's root
 * view.
 */
package com.support.scanview.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CouiComponentScanFullscreenRotateContainerBinding implements ViewBinding {
  private ConstraintLayout rootView;
  
  @Override
  public ConstraintLayout getRoot() { return this.rootView; }
}
