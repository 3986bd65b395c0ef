package com.heytap.store.product;

/**
 * Ids used by data binding for the product module's bindable properties; 0 means all properties.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;
}
