package com.heytap.store.business.personal.service;

public final class R {

    private R() {
    }

    public static final class anim {

        private anim() {
        }
    }

    public static final class animator {

        private animator() {
        }
    }

    public static final class attr {

        private attr() {
        }
    }

    public static final class bool {

        private bool() {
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

    public static final class integer {

        private integer() {
        }
    }

    public static final class interpolator {

        private interpolator() {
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
        public static final int[] ActionBar = new int[]{
                2130968687, 2130968694, 2130968695, 2130968998, 2130968999, 2130969000, 2130969001,
                2130969002, 2130969003, 2130969614, 2130969656, 2130969657, 2130969713, 2130969894, 2130969902,
                2130969908, 2130969909, 2130969918, 2130969942, 2130970024, 2130970186, 2130970344, 2130970426,
                2130970449, 2130970450, 2130970726, 2130970731, 2130970896, 2130970911
        };
        public static final int[] ActionBarLayout = new int[]{
                16842931
        };
        public static final int[] ActionMenuItemView = new int[]{
                16843071
        };
        public static final int[] ActionMenuView = new int[]{};
        public static final int[] ActionMode = new int[]{
                2130968687, 2130968694, 2130968910, 2130969894, 2130970731, 2130970911
        };
        public static final int[] ActivityChooserView = new int[]{
                2130969754, 2130969956
        };
        public static final int[] AlertDialog = new int[]{
                16842994, 2130968807, 2130968810, 2130970171, 2130970172, 2130970339, 2130970584,
                2130970593
        };
        public static final int[] AnimatedStateListDrawableCompat = new int[]{
                16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };
        public static final int[] AnimatedStateListDrawableItem = new int[]{
                16842960, 16843161
        };
        public static final int[] AnimatedStateListDrawableTransition = new int[]{
                16843161, 16843849, 16843850, 16843851
        };
        public static final int[] AppCompatImageView = new int[]{
                16843033, 2130970619, 2130970892, 2130970894
        };
        public static final int[] AppCompatSeekBar = new int[]{
                16843074, 2130970886, 2130970887, 2130970888
        };
        public static final int[] AppCompatTextHelper = new int[]{
                16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
        };
        public static final int[] AppCompatTextView = new int[]{
                16842804, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684,
                2130969688, 2130969690, 2130969691, 2130969693, 2130969695, 2130969696, 2130969697, 2130969698,
                2130969717, 2130969802, 2130969844, 2130969853, 2130970069, 2130970162, 2130970808, 2130970859
        };
        public static final int[] AppCompatTheme = new int[]{
                16842839, 16842926, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
                2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593,
                2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
                2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
                2130968611, 2130968612, 2130968613, 2130968619, 2130968623, 2130968624, 2130968625, 2130968626,
                2130968678, 2130968768, 2130968796, 2130968798, 2130968799, 2130968800, 2130968802, 2130968811,
                2130968812, 2130968837, 2130968856, 2130968927, 2130968928, 2130968929, 2130968931, 2130968932,
                2130968933, 2130968934, 2130968959, 2130968961, 2130968982, 2130969016, 2130969645, 2130969650,
                2130969651, 2130969664, 2130969671, 2130969703, 2130969704, 2130969708, 2130969709, 2130969711,
                2130969908, 2130969939, 2130970166, 2130970167, 2130970168, 2130970169, 2130970173, 2130970174,
                2130970175, 2130970176, 2130970177, 2130970178, 2130970179, 2130970180, 2130970181, 2130970392,
                2130970396, 2130970397, 2130970425, 2130970427, 2130970458, 2130970461, 2130970462, 2130970463,
                2130970514, 2130970520, 2130970523, 2130970524, 2130970611, 2130970613, 2130970770, 2130970831,
                2130970833, 2130970834, 2130970835, 2130970837, 2130970838, 2130970839, 2130970840, 2130970846,
                2130970847, 2130970923, 2130970924, 2130970926, 2130970927, 2130970977, 2130971012, 2130971013,
                2130971014, 2130971016, 2130971017, 2130971018, 2130971019, 2130971020, 2130971021, 2130971022
        };
        public static final int[] ButtonBarLayout = new int[]{
                2130968632
        };
        public static final int[] ColorStateListItem = new int[]{
                16843173, 16843551, 16844359, 2130968633, 2130970049
        };
        public static final int[] CompoundButton = new int[]{
                16843015, 2130968803, 2130968816, 2130968817
        };
        public static final int[] DrawerArrowToggle = new int[]{
                2130968669, 2130968670, 2130968742, 2130968926, 2130969694, 2130969869,
                2130970610, 2130970870
        };
        public static final int[] FontFamily = new int[]{
                2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851
        };
        public static final int[] FontFamilyFont = new int[]{
                16844082, 16844083, 16844095, 16844143, 16844144, 2130969843, 2130969852,
                2130969853, 2130969854, 2130970957
        };
        public static final int[] Fragment = new int[]{
                16842755, 16842960, 16842961
        };
        public static final int[] FragmentContainerView = new int[]{
                16842755, 16842961
        };
        public static final int[] GradientColor = new int[]{
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051
        };
        public static final int[] GradientColorItem = new int[]{
                16843173, 16844052
        };
        public static final int[] LinearLayoutCompat = new int[]{
                16842927, 16842948, 16843046, 16843047, 16843048, 2130969657, 2130969667,
                2130970276, 2130970576
        };
        public static final int[] LinearLayoutCompat_Layout = new int[]{
                16842931, 16842996, 16842997, 16843137
        };
        public static final int[] ListPopupWindow = new int[]{
                16843436, 16843437
        };
        public static final int[] MenuGroup = new int[]{
                16842766, 16842960, 16843156, 16843230, 16843231, 16843232
        };
        public static final int[] MenuItem = new int[]{
                16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130968594, 2130968614, 2130968616, 2130968634,
                2130968997, 2130969927, 2130969928, 2130970361, 2130970571, 2130970929
        };
        public static final int[] MenuView = new int[]{
                16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130970442,
                2130970720
        };
        public static final int[] PopupWindow = new int[]{
                16843126, 16843465, 2130970379
        };
        public static final int[] PopupWindowBackgroundState = new int[]{
                2130970705
        };
        public static final int[] RecycleListView = new int[]{
                2130970381, 2130970389
        };
        public static final int[] SearchView = new int[]{
                16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968660,
                2130968661, 2130968679, 2130968686, 2130968696, 2130968902, 2130968987, 2130969631, 2130969871,
                2130969886, 2130969901, 2130969934, 2130970072, 2130970454, 2130970455, 2130970511, 2130970512,
                2130970513, 2130970725, 2130970735, 2130970969, 2130970985
        };
        public static final int[] Spinner = new int[]{
                16842930, 16843126, 16843131, 16843362, 2130970426
        };
        public static final int[] StateListDrawable = new int[]{
                16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };
        public static final int[] StateListDrawableItem = new int[]{
                16843161
        };
        public static final int[] SwitchCompat = new int[]{
                16843044, 16843045, 16843074, 2130970583, 2130970618, 2130970766, 2130970767,
                2130970771, 2130970880, 2130970881, 2130970882, 2130970937, 2130970947, 2130970948
        };
        public static final int[] TextAppearance = new int[]{
                16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130969844, 2130969853, 2130970808, 2130970859
        };
        public static final int[] Toolbar = new int[]{
                16842927, 16843072, 2130968805, 2130968912, 2130968913, 2130968998, 2130968999,
                2130969000, 2130969001, 2130969002, 2130969003, 2130970186, 2130970188, 2130970263, 2130970278,
                2130970341, 2130970342, 2130970426, 2130970726, 2130970729, 2130970730, 2130970896, 2130970901,
                2130970902, 2130970903, 2130970904, 2130970905, 2130970906, 2130970908, 2130970909
        };
        public static final int[] View = new int[]{
                16842752, 16842970, 2130970383, 2130970387, 2130970864
        };
        public static final int[] ViewBackgroundHelper = new int[]{
                16842964, 2130968696, 2130968697
        };
        public static final int[] ViewStubCompat = new int[]{
                16842960, 16842994, 16842995
        };

        private styleable() {
        }
    }
}
