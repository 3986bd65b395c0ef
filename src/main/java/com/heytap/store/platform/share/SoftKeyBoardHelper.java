/*
 * Detects the soft keyboard opening and closing by comparing the root view's visible window height
 * on each global layout pass. A holder keeps a baseline height: the first pass records it, a drop
 * of more than 200 pixels reports a show, a rise of more than 200 reports a hide, and each report
 * moves the baseline.
 */
package com.heytap.store.platform.share;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardHelper {

    public interface OnSoftKeyboardChangeListener {
         void keyBoardShow();
         void keyBoardHide();
    }

    public static void setListener(final View rootView, final OnSoftKeyboardChangeListener listener) {
        // A null root view registers nothing.
        if (rootView == null)
            return;
        final HeightWrapper wrapper = new HeightWrapper();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int rootInvisibleHeight = rect.height();
                // For example, with a baseline of 2000, a frame of 1300 gives a diff of 700, which
                // calls keyBoardShow and sets the baseline to 1300.
                if (wrapper.height == 0) {
                    wrapper.height = rootInvisibleHeight;
                } else {
                    int heightDiff = wrapper.height - rootInvisibleHeight;
                    if (heightDiff > 200) {
                        if (listener != null) {
                            listener.keyBoardShow();
                        }
                        wrapper.height = rootInvisibleHeight;
                    } else if (heightDiff < -200) {
                        if (listener != null) {
                            listener.keyBoardHide();
                        }
                        wrapper.height = rootInvisibleHeight;
                    }
                }
            }
        });
    }

    /**
     * A mutable holder is used because the anonymous listener can only capture effectively final
     * locals.
     */
    private static class HeightWrapper{
        int height;
    }
}
