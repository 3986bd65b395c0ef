package com.heytap.store.homeservice;

/**
 * The theme state of a home page as the root page reads it: its scroll, whether it wants light
 * icons, whether it shows a theme background, whether the top bar turns gradient (gradientNav) and
 * whether a pull-down moves the page (pullRefreshTranslate, by refreshPullDownPercent).
 */
public class FragmentThemeState {
    public int scrollY;
    public boolean useLightIcon;
    public boolean hasThemeBackground;
    public float refreshPullDownPercent;
    public boolean gradientNav;
    public boolean pullRefreshTranslate;

    public boolean isGradientNav() {
        return gradientNav;
    }

    public boolean isPullRefreshTranslate() {
        return pullRefreshTranslate;
    }
}
