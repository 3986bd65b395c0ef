/*
 * Shows short toasts. The work is moved onto the main thread through BackgroundExecutor, so these
 * can be called from any thread.
 */
package com.platform.usercenter.mctools.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.platform.usercenter.mctools.thread.BackgroundExecutor;

/**
 * Short toasts, shown on the main thread.
 */
public class CustomToast {

    private CustomToast() {
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        // An unknown resId makes getString throw Resources.NotFoundException.
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The toast keeps the application context, not an activity. It falls back to the given
        // context when that one has none.
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        BackgroundExecutor.runOnUiThread(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }
}
