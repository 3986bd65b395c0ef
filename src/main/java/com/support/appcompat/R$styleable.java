/*
 * Holds the attribute-id arrays for several widgets, with one public int array per widget, all
 * built once in the static initializer from the imported R.attr ids plus a few literal integers. A
 * caller passes one of these arrays when resolving styled attributes for that widget. Each
 * attribute's position in its array is also its index in the resolved values, so the order of
 * entries carries meaning.
 */
package com.support.appcompat;

import com.oplus.member.R;

public final class R$styleable {
    public static final int[] COUIButton;
    public static final int[] COUIButtonLayout;
    public static final int[] COUICheckBox;
    public static final int[] COUIEditText;
    public static final int[] COUILinearLayout;
    public static final int[] COUIRoundImageView;
    public static final int[] COUISwitch;
    public static final int[] COUITextAppearance;
    public static final int[] COUITextView;
    public static final int[] COUITheme;

    /**
     * Private, so the class serves only as a container of static arrays and is never instantiated.
     */
    private R$styleable() {
    }

    static {
        // Filled one slot at a time. The length of 21 must equal the highest index written plus
        // one: a shorter array makes a write throw ArrayIndexOutOfBoundsException, and a longer
        // one leaves a trailing zero.
        int[] buttonAttrs = new int[21];
        // A literal integer rather than an R.attr reference, kept at index 0 ahead of the named
        // attributes.
        buttonAttrs[0] = 16842904;
        buttonAttrs[1] = R.attr.animEnable;
        buttonAttrs[2] = R.attr.animType;
        buttonAttrs[3] = R.attr.brightness;
        buttonAttrs[4] = R.attr.circleButton;
        buttonAttrs[5] = R.attr.closeLimitTextSize;
        buttonAttrs[6] = R.attr.couiRoundType;
        buttonAttrs[7] = R.attr.descText;
        buttonAttrs[8] = R.attr.disabledColor;
        buttonAttrs[9] = R.attr.drawableColor;
        buttonAttrs[10] = R.attr.drawableRadius;
        buttonAttrs[11] = R.attr.expandOffset;
        buttonAttrs[12] = R.attr.isDescType;
        buttonAttrs[13] = R.attr.isShowLoadingText;
        buttonAttrs[14] = R.attr.loadingText;
        buttonAttrs[15] = R.attr.needVibrate;
        buttonAttrs[16] = R.attr.pressAlpha;
        buttonAttrs[17] = R.attr.pressColor;
        buttonAttrs[18] = R.attr.scaleEnable;
        buttonAttrs[19] = R.attr.strokeColor;
        buttonAttrs[20] = R.attr.strokeWidth;
        // Published only after every slot is set, so anyone reading the final field sees the
        // complete array.
        COUIButton = buttonAttrs;
        COUIButtonLayout = new int[]{R.attr.couiLimitMaxWidth, R.attr.horizontalLayoutPadding, R.attr.verticalLayoutPadding};
        COUICheckBox = new int[]{R.attr.couiAsyncLoad, R.attr.couiButton, R.attr.couiCheckBoxState};
        // Two literal integers lead, and the R.attr ids follow. For example, quickDelete is read
        // at index 19 and rectModePaddingTop at index 20, out of 21 entries.
        COUIEditText = new int[]{16842906, 16843088, R.attr.collapsedTextColor, R.attr.collapsedTextSize, R.attr.cornerRadius, R.attr.couiBackgroundMode, R.attr.couiDefaultStrokeColor, R.attr.couiDisabledStrokeColor, R.attr.couiEditTextDeleteIconNormal, R.attr.couiEditTextDeleteIconPressed, R.attr.couiEditTextErrorColor, R.attr.couiEditTextHintLines, R.attr.couiEditTextIsEllipsis, R.attr.couiEditTextNoEllipsisText, R.attr.couiFocusStrokeWidth, R.attr.couiHintAnimationEnabled, R.attr.couiHintEnabled, R.attr.couiStrokeColor, R.attr.couiStrokeWidth, R.attr.quickDelete, R.attr.rectModePaddingTop};
        COUILinearLayout = new int[]{R.attr.couiMaxHeight, R.attr.couiMaxWidth};
        COUIRoundImageView = new int[]{R.attr.couiBorderRadius, R.attr.couiHasBorder, R.attr.couiHasDefaultPic, R.attr.couiRoundImageViewOutCircleColor, R.attr.couiType, R.attr.isImageView, R.attr.sizeType};
        COUISwitch = new int[]{R.attr.barCheckedDisabledColor, R.attr.barHeight, R.attr.barUncheckedDisabledColor, R.attr.circlePadding, R.attr.innerCircleCheckedDisabledColor, R.attr.innerCircleColor, R.attr.innerCircleUncheckedDisabledColor, R.attr.innerCircleWidth, R.attr.loadingDrawable, R.attr.outerCircleCheckedDisabledColor, R.attr.outerCircleColor, R.attr.outerCircleStrokeWidth, R.attr.outerCircleUncheckedDisabledColor, R.attr.outerCircleWidth, R.attr.outerUnCheckedCircleColor, R.attr.themedCheckedDrawable, R.attr.themedLoadingCheckedBackground, R.attr.themedLoadingDrawable, R.attr.themedLoadingUncheckedBackground, R.attr.themedUncheckedDrawable};
        COUITextAppearance = new int[]{16843288, R.attr.lineSpacingMultiplier};
        // The literal 16843288 sits at index 1 here but at index 0 in the array above, because
        // each array's indexes belong to that array alone.
        COUITextView = new int[]{16842804, 16843288};
        COUITheme = new int[]{R.attr.couiEmptyHint, R.attr.couiIsSplitHideWithActionBar, R.attr.isCOUIDarkTheme, R.attr.isCOUITheme, R.attr.startingWindowTitle, R.attr.windowPreviewType, R.attr.windowSnapshotPreviewToken};
    }
}
