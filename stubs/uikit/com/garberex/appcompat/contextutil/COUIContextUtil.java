// Stand-in for the device maker's UI kit (no registry serves it): reads colours from the theme by attribute.
package com.garberex.appcompat.contextutil;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class COUIContextUtil {

    private COUIContextUtil() {
    }

    /** The colour the context's theme gives this attribute (resolving a colour resource), or 0 when unset. */
    public static int getAttrColor(Context context, int attr) {
        return getAttrColor(context, attr, 0);
    }

    public static int getAttrColor(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultColor;
        }
        if (value.resourceId != 0 && value.type < TypedValue.TYPE_FIRST_COLOR_INT) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return defaultColor;
    }

    /** The dimension (in pixels) the context's theme gives this attribute, or 0 when unset. */
    public static int getAttrDimens(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
    }

    /** The colour of a colour resource. */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
