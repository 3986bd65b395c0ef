/*
 * Holds two int arrays that serve as indexed attribute tables. The empty one has no valid index,
 * and COUIFullPageStatement has a literal number at index 0 followed by eight R.attr entries.
 */
package com.support.statement;

import com.oplus.member.R;

public final class R$styleable {
  public static final int[] COUIComponentMaxHeightScrollView = new int[0];
  
  public static final int[] COUIFullPageStatement = new int[] { 
      16842994, R.attr.appStatement, R.attr.bottomButtonText, R.attr.couiFullPageStatementDividerColor, 
      R.attr.couiFullPageStatementPrivacyIcon, R.attr.couiFullPageStatementTextButtonColor, 
      R.attr.couiFullPageStatementTextColor, R.attr.couiFullPageStatementTitleText, R.attr.exitButtonText };
  
  private R$styleable() {}
}
