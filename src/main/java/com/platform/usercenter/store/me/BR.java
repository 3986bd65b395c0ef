/*
 * Numeric ids of this module's binding variables, which DataBinderMapperImpl turns back into their
 * names.
 */
package com.platform.usercenter.store.me;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int model = 2;

  public static final int onclick = 3;

  public static final int viewModel = 4;
}
