/*
 * Defines six int arrays of attribute values for app bar, toolbar and search components, all set
 * in one static initializer when the class loads. Each array's positions are its indices. After
 * any leading literal number, the R.attr entries follow the alphabetical order of their names.
 */
package com.support.toolbar;

import com.oplus.member.R;

public final class R$styleable {
  public static final int[] COUICollapsableAppBarLayout;
  
  public static final int[] COUICollapsingToolbarLayout;
  
  public static final int[] COUIDividerAppBarLayout;
  
  public static final int[] COUISearchBar;
  
  public static final int[] COUISearchViewAnimate;
  
  public static final int[] COUIToolbar;
  
  static {
    COUICollapsableAppBarLayout = new int[] { 
        R.attr.endPaddingBottom, R.attr.mode, R.attr.startPaddingBottom, R.attr.subtitleHideEnable };
    COUICollapsingToolbarLayout = new int[] { R.attr.iconView };
    COUIDividerAppBarLayout = new int[] { 
        R.attr.dividerEndAlpha, R.attr.dividerEndMarginHorizontal, R.attr.dividerStartAlpha, 
        R.attr.dividerStartMarginHorizontal, R.attr.hasDivider };
    COUISearchBar = new int[] { 
        R.attr.couiHideFunctionalButton, R.attr.couiSearchClearSelector, R.attr.couiSearchIcon, 
        R.attr.functionalButtonText, R.attr.functionalButtonTextColor, R.attr.inputTextColor, 
        R.attr.inputTextSize, R.attr.normalHintColor, R.attr.searchHint };
    // Index 0 holds the same literal number that starts COUIToolbar. couiSearchClearSelector and
    // couiSearchIcon sit at 2 and 3 here but at 1 and 2 in COUISearchBar, so indices do not carry
    // over between these arrays.
    COUISearchViewAnimate = new int[] { 
        16842927, R.attr.buttonDivider, R.attr.couiSearchClearSelector, R.attr.couiSearchIcon, 
        R.attr.couiSearchViewAnimateType, R.attr.couiSearchViewMainIcon, R.attr.couiSearchViewSubIcon, 
        R.attr.functionalButtonText, R.attr.functionalButtonTextColor, R.attr.inputHintTextColor, 
        R.attr.inputTextColor, R.attr.inputTextSize, R.attr.normalBackground, R.attr.normalHintColor, 
        R.attr.searchBackground, R.attr.searchHint };
    // Thirty entries run from the literal number at 0 through titleType at 29, with the
    // supportTitleMargin group at 19 to 23.
    COUIToolbar = new int[] { 
        16842927, R.attr.minTitleTextSize, R.attr.supportButtonGravity, R.attr.supportCollapseContentDescription, 
        R.attr.supportCollapseIcon, R.attr.supportContentInsetEnd, R.attr.supportContentInsetLeft, 
        R.attr.supportContentInsetRight, R.attr.supportContentInsetStart, R.attr.supportIsTiny, 
        R.attr.supportMaxButtonHeight, R.attr.supportMaxTitleWidth, R.attr.supportNavigationContentDescription, 
        R.attr.supportNavigationIcon, R.attr.supportPanelStyle, R.attr.supportPopupTheme, R.attr.supportSubtitle, 
        R.attr.supportSubtitleTextAppearance, R.attr.supportTitle, R.attr.supportTitleMarginBottom, 
        R.attr.supportTitleMarginEnd, R.attr.supportTitleMarginStart, R.attr.supportTitleMarginTop, 
        R.attr.supportTitleMargins, R.attr.supportTitlePaddingBottom, R.attr.supportTitlePaddingTop, 
        R.attr.supportTitleTextAppearance, R.attr.supportToolbarNavigationDividerStyle, R.attr.titleCenter, 
        R.attr.titleType };
  }
  
  private R$styleable() {}
}
