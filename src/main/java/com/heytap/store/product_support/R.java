package com.heytap.store.product_support;

public final class R {
  private R() {
  }

  public static final class color {
    private color() {
    }
  }

  public static final class dimen {
    private dimen() {
    }
  }

  public static final class drawable {
    private drawable() {
    }
  }

  public static final class layout {
    private layout() {
    }
  }

  public static final class style {
    private style() {
    }
  }

  public static final class id_2 {
    private id_2() {
    }
  }
}
