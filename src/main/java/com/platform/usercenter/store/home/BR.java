/*
 * Integer ids for bindable names; DataBinderMapperImpl turns each back into its name string.
 */
package com.platform.usercenter.store.home;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int model = 2;

  public static final int onclick = 3;

  public static final int viewModel = 4;
}
