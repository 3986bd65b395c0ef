package com.heytap.store.business.component;

public final class R {
  private R() {
  }

  public static final class anim {
    private anim() {
    }
  }

  public static final class attr {
    private attr() {
    }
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

  public static final class id_2 {
    private id_2() {
    }
  }

  public static final class layout {
    private layout() {
    }
  }

  public static final class mipmap {
    private mipmap() {
    }
  }

  public static final class raw {
    private raw() {
    }
  }

  public static final class string {
    private string() {
    }
  }

  public static final class styleable {
    public static final int[] OStoreBanner = new int[] {
      2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130969857, 2130969891, 2130969893
    };

    public static final int[] OStoreCommunityBanner = new int[] {
      2130969891, 2130969893, 2130970493
    };

    public static final int[] OStoreHeaderView = new int[] {
      2130969889
    };

    public static final int[] OStoreIntegralExpView = new int[] {
      2130969890, 2130969892
    };

    public static final int[] OStoreNearStoreView = new int[] {
      2130969890, 2130969892
    };

    public static final int[] OStoreOldBanner = new int[] {
      2130968731, 2130969891, 2130969893
    };

    public static final int[] OStorePicCube = new int[] {
      2130969891, 2130969893
    };

    public static final int[] OStoreProductLattice = new int[] {
      2130969890, 2130969891, 2130969892, 2130969893, 2130970448, 2130970472, 2130970473
    };

    public static final int[] OStoreScrollIndicatorView = new int[] {
      2130968760, 2130968761, 2130969949, 2130969954, 2130969955
    };

    private styleable() {
    }
  }
}
