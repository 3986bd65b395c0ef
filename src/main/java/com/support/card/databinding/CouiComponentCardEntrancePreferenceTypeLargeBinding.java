/*
 * Exposes a RelativeLayout as the root view of a view binding through getRoot.
 */
package com.support.card.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class CouiComponentCardEntrancePreferenceTypeLargeBinding implements ViewBinding {
    /**
     * Root view that getRoot returns, typed as RelativeLayout.
     */
    private RelativeLayout root;

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
