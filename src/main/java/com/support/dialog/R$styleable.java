/*
 * Collects five attribute-id arrays for alert dialog parts and their layouts, built once in the
 * static initializer. Two of the arrays begin with one literal integer, which pushes each of their
 * named attributes up by one index.
 */
package com.support.dialog;

import com.oplus.member.R;

public final class R$styleable {
    public static final int[] COUIAlertDialog;
    public static final int[] COUIAlertDialogBuilder;
    public static final int[] COUIAlertDialogClipCornerLinearLayout;
    public static final int[] COUIAlertDialogMaxLinearLayout;
    public static final int[] COUIButtonBarLayout;

    private R$styleable() {
    }

    static {
        // With the literal at index 0, buttonIconDimen is at index 1 and singleChoiceItemLayout is
        // last at index 8.
        COUIAlertDialog = new int[]{16842994, R.attr.buttonIconDimen, R.attr.buttonPanelSideLayout, R.attr.layoutBackgroundTint, R.attr.listItemLayout, R.attr.listLayout, R.attr.multiChoiceItemLayout, R.attr.showTitle, R.attr.singleChoiceItemLayout};
        // The literal is at 0 again, so contentMaxHeight is at index 1 and windowAnimStyle is at
        // index 10.
        COUIAlertDialogBuilder = new int[]{16842927, R.attr.contentMaxHeight, R.attr.contentMaxWidth, R.attr.customContentLayout, R.attr.hasLoading, R.attr.isAssignMentLayout, R.attr.isCustomStyle, R.attr.isForceCenterStyleInLargeScreen, R.attr.isNeedToAdaptMessageAndList, R.attr.isTinyDialog, R.attr.windowAnimStyle};
        // One entry, so clip_radius is read at index 0.
        COUIAlertDialogClipCornerLinearLayout = new int[]{R.attr.clip_radius};
        COUIAlertDialogMaxLinearLayout = new int[]{R.attr.clip_radius_root, R.attr.maxHeight, R.attr.maxWidth};
        // Four R.attr ids with no literal, so forceVertical is at index 2.
        COUIButtonBarLayout = new int[]{R.attr.buttonBarDividerSize, R.attr.buttonBarShowDivider, R.attr.forceVertical, R.attr.verNegButVerPaddingOffset};
    }
}
