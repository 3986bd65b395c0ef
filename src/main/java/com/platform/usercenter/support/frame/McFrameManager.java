package com.platform.usercenter.support.frame;

import androidx.fragment.app.Fragment;

/**
 * Custom loading pages (frames) shown by the pages' loading views while their data loads, looked
 * up by page name. No custom frame is registered in this app, so the pages use their default
 * spinner.
 */
public final class McFrameManager {

    private McFrameManager() {
    }

    public static Fragment getFragment(String pageName) {
        return null;
    }
}
