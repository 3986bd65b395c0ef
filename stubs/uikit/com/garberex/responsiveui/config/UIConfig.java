// Stand-in for the device maker's UI kit (no registry serves it): the window-size class of a screen.
package com.garberex.responsiveui.config;

public class UIConfig {

    public enum WindowType {
        SMALL, MEDIUM, LARGE
    }

    private final WindowType mWindowType;

    public UIConfig(WindowType windowType) {
        mWindowType = windowType;
    }

    public WindowType getWindowType() {
        return mWindowType;
    }
}
