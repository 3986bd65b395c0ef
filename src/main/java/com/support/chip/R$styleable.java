/*
 * Holds the attribute-id arrays for a chip and a chip group, created in the static initializer.
 * The chip array opens with nine literal integers before its R.attr ids, so its first named
 * attribute, checkDisabledTextColor, sits at index 9.
 */
package com.support.chip;

import com.oplus.member.R;

public final class R$styleable {
    public static final int[] COUIChip;
    public static final int[] COUIChipGroup;

    /**
     * Private constructor, so only the static arrays are used.
     */
    private R$styleable() {
    }

    static {
        // 44 entries in all. The last, uncheckedTextColor, is at index 43, and inserting an entry
        // before it moves every later index up by one.
        COUIChip = new int[]{16842804, 16842901, 16842923, 16843014, 16843039, 16843071, 16843072, 16843087, 16843237, R.attr.checkDisabledTextColor, R.attr.checkedBackgroundColor, R.attr.checkedChipIconTint, R.attr.checkedDisabledBackgroundColor, R.attr.checkedDisabledChipIconTint, R.attr.checkedDisabledTextColor, R.attr.checkedFontFamily, R.attr.checkedTextAppearance, R.attr.checkedTextColor, R.attr.chipAnimationEnable, R.attr.chipCornerRadius, R.attr.chipEndPadding, R.attr.chipIcon, R.attr.chipIconApplyTint, R.attr.chipIconEndPadding, R.attr.chipIconSize, R.attr.chipIconStartPadding, R.attr.chipIconVisible, R.attr.chipStartPadding, R.attr.closeIcon, R.attr.closeIconEndPadding, R.attr.closeIconSize, R.attr.closeIconStartPadding, R.attr.closeIconTouchBoundsSize, R.attr.closeIconVisible, R.attr.disabledTextColor, R.attr.openCheckedTextFontFamily, R.attr.textEndPadding, R.attr.textStartPadding, R.attr.uncheckedBackgroundColor, R.attr.uncheckedChipIconTint, R.attr.uncheckedDisabledBackgroundColor, R.attr.uncheckedDisabledChipIconTint, R.attr.uncheckedDisabledTextColor, R.attr.uncheckedTextColor};
        // Ten R.attr ids and no literals, so indexes run from checkedChip at 0 to singleSelection
        // at 9.
        COUIChipGroup = new int[]{R.attr.checkedChip, R.attr.chipSpacing, R.attr.chipSpacingHorizontal, R.attr.chipSpacingVertical, R.attr.collapsedMaxRows, R.attr.isCollapsable, R.attr.isCollapsed, R.attr.selectionRequired, R.attr.singleLine, R.attr.singleSelection};
    }
}
