// Stand-in for the device maker's UI kit (no registry serves it): gives each row of a card group the background of its
// place (rounded top for the head, rounded bottom for the tail, both for a single row).
package com.garberex.appcompat.cardlist;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.garberex.appcompat.contextutil.COUIContextUtil;

public class COUICardListHelper {

    public static final int NONE = 0;

    public static final int HEAD = 1;

    public static final int MIDDLE = 2;

    public static final int TAIL = 3;

    public static final int FULL = 4;

    private COUICardListHelper() {
    }

    /** The place of row position in a group of count rows. */
    public static int getPositionInGroup(int count, int position) {
        if (count <= 0 || position < 0 || position >= count) {
            return NONE;
        }
        if (count == 1) {
            return FULL;
        }
        if (position == 0) {
            return HEAD;
        }
        return position == count - 1 ? TAIL : MIDDLE;
    }

    public static void setItemCardBackground(View view, int positionInGroup) {
        if (positionInGroup == NONE) {
            return;
        }
        Context context = view.getContext();
        float radius = 16 * context.getResources().getDisplayMetrics().density;
        float top = positionInGroup == HEAD || positionInGroup == FULL ? radius : 0f;
        float bottom = positionInGroup == TAIL || positionInGroup == FULL ? radius : 0f;
        GradientDrawable background = new GradientDrawable();
        background.setColor(COUIContextUtil.getAttrColor(context, com.oplus.member.R.attr.couiColorCard));
        background.setCornerRadii(new float[] {top, top, top, top, bottom, bottom, bottom, bottom});
        view.setBackground(background);
    }
}
