/*
 * Exposes one array of seven R.attr entries, with couiMaximum at index 1 and couiMinimum at 2.
 */
package com.support.stepper;

import com.oplus.member.R;

public final class R$styleable {
  public static final int[] COUIStepperView = new int[] { R.attr.couiDefStep, R.attr.couiMaximum, R.attr.couiMinimum, R.attr.couiStepperMinusImage, R.attr.couiStepperPlusImage, R.attr.couiStepperTextStyle, R.attr.couiUnit };
  
  private R$styleable() {}
}
