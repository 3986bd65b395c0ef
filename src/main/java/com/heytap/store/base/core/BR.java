package com.heytap.store.base.core;

/**
 * Binding variable ids of the store base pages (the same numbering as the other modules' BR).
 */
public class BR {
  public static final int _all = 0;
  public static final int data = 1;
}
