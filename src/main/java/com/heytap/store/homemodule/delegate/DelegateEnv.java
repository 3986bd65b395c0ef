package com.heytap.store.homemodule.delegate;

import com.heytap.store.platform.tools.SimpleNetworkInfo;

/**
 * The settings one home sub page hands to each of its delegates: the page's display mode (dark,
 * full screen, top bar and tab visibility), its tab and OMS id, the network at creation and the
 * page scene. Full screen and carousel change once the page's first module is known.
 */
public class DelegateEnv {
    private final boolean darkMode;
    private boolean fullScreen;
    private final boolean needTopBarBg;
    private final boolean tabVisible;
    private final boolean needTopImgBg;
    private final boolean disableTopBg;
    private final String tabName;
    private final String omsId;
    private final SimpleNetworkInfo networkInfo;
    private final String sceneReveal;
    private boolean carousel = false;

    public DelegateEnv(boolean darkMode, boolean fullScreen, boolean needTopBarBg, boolean tabVisible,
                       boolean needTopImgBg, boolean disableTopBg, String tabName, String omsId,
                       SimpleNetworkInfo networkInfo, String sceneReveal) {
        this.darkMode = darkMode;
        this.fullScreen = fullScreen;
        this.needTopBarBg = needTopBarBg;
        this.tabVisible = tabVisible;
        this.needTopImgBg = needTopImgBg;
        this.disableTopBg = disableTopBg;
        this.tabName = tabName;
        this.omsId = omsId;
        this.networkInfo = networkInfo;
        this.sceneReveal = sceneReveal;
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean getNeedTopBarBg() {
        return needTopBarBg;
    }

    public boolean isTabVisible() {
        return tabVisible;
    }

    public boolean getNeedTopImgBg() {
        return needTopImgBg;
    }

    public boolean getDisableTopBg() {
        return disableTopBg;
    }

    public String getTabName() {
        return tabName;
    }

    public String getOmsId() {
        return omsId;
    }

    public SimpleNetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    public String getSceneReveal() {
        return sceneReveal;
    }

    public boolean isCarousel() {
        return carousel;
    }

    public void setCarousel(boolean carousel) {
        this.carousel = carousel;
    }
}
