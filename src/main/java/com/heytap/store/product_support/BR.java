/*
 * Integer ids for binding variables, 0 for _all through 4 for viewModel.
 */
package com.heytap.store.product_support;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int model = 2;

  public static final int onclick = 3;

  public static final int viewModel = 4;
}
