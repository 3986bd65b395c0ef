// Stand-in for the device maker's UI kit (no registry serves it): the kit's side navigation for large screens,
// a thin Material NavigationRailView with the kit's red-dot badge call.
package com.garberex.appcompat.navigationrail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.navigationrail.NavigationRailView;

public class COUINavigationRailView extends NavigationRailView {

    /** Red-dot mode: no dot. */
    public static final int RED_DOT_NO_POINT_MODE = 0;

    /** Red-dot mode: a plain dot with no number. */
    public static final int RED_DOT_POINT_ONLY_MODE = 1;

    /** Red-dot mode: a dot with the count. */
    public static final int RED_DOT_POINT_NUM_MODE = 2;

    public COUINavigationRailView(Context context) {
        super(context);
    }

    public COUINavigationRailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUINavigationRailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The view that holds the menu's item views. */
    public ViewGroup getCOUINavigationMenuView() {
        return (ViewGroup) getMenuView();
    }

    /**
     * Shows the red dot of the item at this menu index: none for RED_DOT_NO_POINT_MODE, a plain dot for
     * RED_DOT_POINT_ONLY_MODE, the count for RED_DOT_POINT_NUM_MODE (a plain dot while the count is 0).
     */
    public void setTipsView(int index, int count, int mode) {
        if (index < 0 || index >= getMenu().size()) {
            return;
        }
        int itemId = getMenu().getItem(index).getItemId();
        if (mode == RED_DOT_NO_POINT_MODE) {
            removeBadge(itemId);
            return;
        }
        BadgeDrawable badge = getOrCreateBadge(itemId);
        badge.setVisible(true);
        if (mode == RED_DOT_POINT_NUM_MODE && count > 0) {
            badge.setNumber(count);
        } else {
            badge.clearNumber();
        }
    }
}
