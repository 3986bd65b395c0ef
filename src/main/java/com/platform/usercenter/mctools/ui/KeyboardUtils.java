/*
 * Keyboard helpers: one hides the soft input now, the other keeps a full-screen page's content
 * above the keyboard.
 */
package com.platform.usercenter.mctools.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token is used, which still belongs to
            // this window.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * For full-screen pages, where adjustResize does not work: shrinks the content view to the
     * visible height while the keyboard is up.
     */
    public static void fixAndroidBug5497(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        View child = content.getChildAt(0);
        // A one-element array, so the listener lambda can update the last height it applied.
        final int[] previous = {0};
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            child.getWindowVisibleDisplayFrame(r);
            int usable = r.bottom;
            // Layout passes happen often. Only a change in the visible bottom edge triggers work
            // here, which stops a relayout loop.
            if (usable != previous[0]) {
                int full = child.getRootView().getHeight();
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                // A gap larger than a quarter of the root height counts as the keyboard being
                // open. With full 2000 and usable 1200, the gap of 800 is over 500, so the height
                // becomes 1200. A gap of 100 from a navigation bar gives MATCH_PARENT.
                lp.height = full - usable > full / 4 ? usable : ViewGroup.LayoutParams.MATCH_PARENT;
                child.requestLayout();
                previous[0] = usable;
            }
        });
    }
}
