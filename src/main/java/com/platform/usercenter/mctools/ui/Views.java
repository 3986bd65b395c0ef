/*
 * Finds a view under a parent and casts it to the caller's type, or returns null for a null
 * parent.
 */
package com.platform.usercenter.mctools.ui;

import android.view.View;

/**
 * Typed view lookup.
 */
public class Views {

    private Views() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View parent, int id) {
        return parent == null ? null : (T) parent.findViewById(id);
    }
}
