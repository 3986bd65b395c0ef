/*
 * Builds a single attribute-id array for a navigation menu view in a static initializer, taking
 * all fourteen entries from the imported R.attr class. A caller resolving styled attributes with
 * it reads each value back at that entry's position.
 */
package com.support.bottomnavigation;

import com.oplus.member.R;

public final class R$styleable {
    public static final int[] COUINavigationMenuView;

    /**
     * Private constructor keeps the class a static-only holder.
     */
    private R$styleable() {
    }

    static {
        // Length 14 covers indexes 0 to 13. Adding an attribute means raising the length, and
        // inserting one in the middle shifts later indexes, such as navigationType at 13.
        int[] navigationMenuAttrs = new int[14];
        navigationMenuAttrs[0] = R.attr.couiBottomToolNavigationItemBg;
        navigationMenuAttrs[1] = R.attr.couiBottomToolNavigationItemSelector;
        navigationMenuAttrs[2] = R.attr.couiEnlargeNavigationViewBg;
        navigationMenuAttrs[3] = R.attr.couiItemLayoutType;
        navigationMenuAttrs[4] = R.attr.couiNaviBackground;
        navigationMenuAttrs[5] = R.attr.couiNaviIconTint;
        navigationMenuAttrs[6] = R.attr.couiNaviMenu;
        navigationMenuAttrs[7] = R.attr.couiNaviTextColor;
        navigationMenuAttrs[8] = R.attr.couiNaviTextSize;
        navigationMenuAttrs[9] = R.attr.couiNaviTipsNumber;
        navigationMenuAttrs[10] = R.attr.couiNaviTipsType;
        navigationMenuAttrs[11] = R.attr.couiTabNavigationViewBg;
        navigationMenuAttrs[12] = R.attr.couiToolNavigationViewBg;
        navigationMenuAttrs[13] = R.attr.navigationType;
        COUINavigationMenuView = navigationMenuAttrs;
    }
}
