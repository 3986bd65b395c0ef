/*
 * Exposes a LinearLayout as the root view of a view binding through getRoot.
 */
package com.support.card.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class CouiComponentCardButtonPreferenceBinding implements ViewBinding {
    /**
     * Root view returned by getRoot, which fixes the narrowed return type.
     */
    private LinearLayout root;

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
