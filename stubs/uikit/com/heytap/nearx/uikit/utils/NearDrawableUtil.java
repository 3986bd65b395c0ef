// Stand-in for the device maker's UI kit (no registry serves it): loads drawables on every API level.
package com.heytap.nearx.uikit.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class NearDrawableUtil {

    private NearDrawableUtil() {
    }

    public static Drawable getCompatDrawable(Context context, int resId) {
        return resId == 0 ? null : AppCompatResources.getDrawable(context, resId);
    }

    /** The drawable at this index of the styled attributes, or null when unset. */
    public static Drawable getCompatDrawable(Context context, TypedArray typedArray, int index) {
        int resId = typedArray.getResourceId(index, 0);
        return resId != 0 ? getCompatDrawable(context, resId) : typedArray.getDrawable(index);
    }
}
