/*
 * Declares three int arrays of R.attr values. When the class loads, Java runs the field
 * initializer and then the two static blocks in textual order, so all three arrays are set before
 * first access.
 */
package com.support.sidenavigationbar;

import com.oplus.member.R;

public final class R$styleable {
  public static final int[] COUINavigationRailView = new int[] { R.attr.navigationRailType };
  
  public static final int[] COUISideNavigationBar;
  
  public static final int[] COUISidePaneLayout;
  
  static {
    COUISidePaneLayout = new int[] { R.attr.coverStyle, R.attr.expandPaneWidth, R.attr.firstPaneWidth };
  }
  
  static {
    COUISideNavigationBar = new int[] { R.attr.isParentChildHierarchy };
  }
  
  private R$styleable() {}
}
