/*
 * Exposes a LinearLayout as the root of a view binding through getRoot, with no child views.
 */
package com.example.sfxplayer.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class HMaskBinding implements ViewBinding {
    private LinearLayout root;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }
}
