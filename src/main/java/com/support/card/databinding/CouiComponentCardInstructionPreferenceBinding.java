/*
 * Exposes a ConstraintLayout as the root view of a view binding through getRoot.
 */
package com.support.card.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CouiComponentCardInstructionPreferenceBinding implements ViewBinding {
    /**
     * Root view that getRoot returns, typed as ConstraintLayout.
     */
    private ConstraintLayout root;

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
