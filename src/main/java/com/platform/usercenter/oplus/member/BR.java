/*
 * Integer ids 0 to 4 for data-binding variable names, matching the mapper's id-to-name table.
 */
package com.platform.usercenter.oplus.member;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int model = 2;

  public static final int onclick = 3;

  public static final int viewModel = 4;
}
