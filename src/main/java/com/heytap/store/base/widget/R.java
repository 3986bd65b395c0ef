package com.heytap.store.base.widget;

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

    public static final class font {
        private font() {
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

    public static final class string {
        private string() {
        }
    }

    public static final class style {
        private style() {
        }
    }

    public static final class styleable {
        public static final int[] Banner;
        public static final int[] BannerIndicatorView;
        public static final int[] FlexboxLayout;
        public static final int[] FlexboxLayout_Layout;
        public static final int[] MaterialHeader;
        public static final int[] MaxHeightNestedScrollView;
        public static final int[] PriceTextView;
        public static final int[] RealtimeBlurView;
        public static final int[] ShadowLayout;

        static {
            Banner = new int[]{2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721,
                    2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729,
                    2130968736, 2130968737, 2130968738, 2130968739, 2130969637, 2130969940, 2130969950, 2130969951,
                    2130969952, 2130969953, 2130969955, 2130970011, 2130970508, 2130970913, 2130970914, 2130970917,
                    2130970918};
            BannerIndicatorView = new int[]{2130969910, 2130969911, 2130969912, 2130969913};
            FlexboxLayout = new int[]{2130968627, 2130968628, 2130969659, 2130969660, 2130969661, 2130969805,
                    2130969806, 2130970044, 2130970573, 2130970574, 2130970575};
            FlexboxLayout_Layout = new int[]{2130970077, 2130970128, 2130970129, 2130970130, 2130970140, 2130970141,
                    2130970142, 2130970143, 2130970145, 2130970152};
            MaterialHeader = new int[]{2130970281, 2130970282, 2130970283, 2130970284};
            MaxHeightNestedScrollView = new int[]{2130970266};
            PriceTextView = new int[]{16842927, 2130969601, 2130969602, 2130970277, 2130970356, 2130970446, 2130970603,
                    2130970968, 2130970995, 2130970996, 2130970997, 2130970998, 2130970999, 2130971000, 2130971001,
                    2130971002, 2130971003, 2130971004, 2130971005, 2130971006, 2130971007, 2130971008, 2130971009,
                    2130971010, 2130971011};
            RealtimeBlurView = new int[]{2130970464, 2130970465, 2130970466};
            ShadowLayout = new int[]{2130970529, 2130970530, 2130970531, 2130970532, 2130970533};
        }

        private styleable() {
        }
    }
}
