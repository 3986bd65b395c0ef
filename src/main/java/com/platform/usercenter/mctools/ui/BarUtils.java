/*
 * Unwraps a context until it reaches an Activity.
 */
package com.platform.usercenter.mctools.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the activity behind a context.
 */
public class BarUtils {

    private BarUtils() {
    }

    public static Activity getActivityByContext(Context context) {
        // Follows getBaseContext through each layer of wrapping. A null context, or a base that is
        // not a wrapper, such as an application's, ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
