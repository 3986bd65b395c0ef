package com.heytap.store.base.widget.theme;

/** A view that follows the page theme's text colour and icon style. */
public interface OnThemeChangedListener {

    /** The theme's text colour ("#RRGGBB"). */
    default void onTextColorChanged(String color) {
    }

    default String getDefaultTextColor() {
        return "#000000";
    }

    default void onIconStyleChanged(String style) {
    }
}
