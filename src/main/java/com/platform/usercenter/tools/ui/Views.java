package com.platform.usercenter.tools.ui;

import android.view.View;

/**
 * The older name of the toolkit's Views.
 */
public class Views {

    private Views() {
    }

    public static <T extends View> T findViewById(View parent, int id) {
        return com.platform.usercenter.mctools.ui.Views.findViewById(parent, id);
    }
}
