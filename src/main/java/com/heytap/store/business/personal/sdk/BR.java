/*
 * Gives each bindable variable name a small integer id; zero, _all, stands for every variable.
 */
package com.heytap.store.business.personal.sdk;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int model = 2;

  public static final int onclick = 3;

  public static final int viewModel = 4;
}
