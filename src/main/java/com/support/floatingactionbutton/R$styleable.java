/*
 * Defines the attribute-id arrays for a floating button and its label, set up once in the static
 * initializer.
 */
package com.support.floatingactionbutton;

import com.oplus.member.R;

public final class R$styleable {
    public static final int[] COUIFloatingButton;
    public static final int[] COUIFloatingButtonLabel;

    private R$styleable() {
    }

    static {
        // A literal integer at index 0, then eight R.attr ids ending with mainFloatingButtonSrc at
        // index 8.
        COUIFloatingButton = new int[]{16842766, R.attr.fabButtonSize, R.attr.fabExpandAnimationEnable, R.attr.fabNeedElevation, R.attr.fabNeedVibrate, R.attr.fabScaleAnimation, R.attr.fabTranslateEnhancementRatio, R.attr.mainFloatingButtonBackgroundColor, R.attr.mainFloatingButtonSrc};
        // Same pattern: a literal at 0, then six R.attr ids with srcCompat last at index 6.
        COUIFloatingButtonLabel = new int[]{16843033, R.attr.fabBackgroundColor, R.attr.fabLabel, R.attr.fabLabelBackgroundColor, R.attr.fabLabelColor, R.attr.fabLabelNeedVibrate, R.attr.srcCompat};
    }
}
