/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.heytap.usercenter.cta.fragment;

public abstract class AbstractCtaFragment {
}
