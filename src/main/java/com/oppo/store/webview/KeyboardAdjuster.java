package com.oppo.store.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.heytap.store.base.core.state.UrlConfig;
import com.heytap.store.platform.tools.DisplayUtil;

/**
 * Resizes the first child of android.R.id.content so it stays above the soft keyboard, driven by
 * every global layout pass of that child.
 */
public class KeyboardAdjuster {
    /** The root view of the layout where we want to listen for keyboard appearance */
    private View contentView;

    /**  The previous height */
    private int usableHeightPrevious;

    /** LayoutParams for the contentView */
    private FrameLayout.LayoutParams contentParams;

    private boolean keyboardVisible;
    private int extraOffset = 0;


    KeyboardAdjuster(Activity activity) {

        FrameLayout content = activity.findViewById(android.R.id.content);

        // Must be created after the content view is set: the content frame needs a child, and its
        // params must be FrameLayout.LayoutParams for the cast below.
        contentView = content.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        adjustContentHeight();
                    }
                }
        );

        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static KeyboardAdjuster attach(Activity activity) {
        return new KeyboardAdjuster(activity);
    }

    /**
     * Using the root window's "Visible Display Frame", calculate the height
     * that is currently to be used for the activity.  This is basically the
     * height of the available screen minus the area covered by the soft
     * keyboard.
     *
     * @return the available height for the activity
     */
    private int computeUsableHeight() {

        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;

    }

    /**
     * Height of the bottom navigation bar, taken from the window insets when the bar is visible,
     * otherwise from DisplayUtil.
     */
    public static int getNavigationBarHeight(View view) {
        // Insets are null while the view is not attached, so the DisplayUtil value is used then.
        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(view);
        if(rootWindowInsets != null){
            boolean visible = rootWindowInsets.isVisible(WindowInsetsCompat.Type.navigationBars());
            if(visible){
                Insets insets = rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                return insets.bottom;
            }
        }
        return DisplayUtil.getNavigationBarHeight(view.getContext());
    }

    /**
     * Reset the layout's height when the keyboard appears or disappears
     */
    private void adjustContentHeight() {

        int usableHeightNow = computeUsableHeight();
        if (UrlConfig.DEBUG) {
            Log.d("webview", "computeUsableHeight:" + usableHeightNow);
        }

        // The first pass only records a baseline and never resizes.
        if (usableHeightPrevious == 0) {
            usableHeightPrevious = usableHeightNow;
            return;
        }
        // Skipping an unchanged height matters: requestLayout below triggers another global
        // layout, which would otherwise loop.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int usableHeightSansKeyboard = contentView.getRootView().getHeight();
        if (UrlConfig.DEBUG) {
            Log.d("webview", "usableHeightSansKeyboard:" + usableHeightSansKeyboard);
            Log.d("webview", "getNavigationBarHeight:" + DisplayUtil.getNavigationBarHeight());
        }

        int navigationBarHeight =  getNavigationBarHeight(contentView);

        // Example: root 2400, visible 1400 gives a difference of 1000, above 2400 / 4 = 600, so
        // the keyboard counts as shown and the height becomes 1400 plus the bar height.
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        if (heightDifference > (usableHeightSansKeyboard / 4)) {
            // keyboard probably just became visible
            if ( navigationBarHeight < 60 ) {
                // A bar under 60 px is replaced by 40 dp plus extraOffset.
                navigationBarHeight = DisplayUtil.dip2px(40.0F) + extraOffset;
            }
            contentParams.height = usableHeightSansKeyboard - heightDifference + navigationBarHeight;
            keyboardVisible = true;
        } else {
            // Height is restored only after a shown state; otherwise the params stay as they are.
            if (keyboardVisible) {
                // keyboard probably just became hidden
                if (navigationBarHeight < 60) {
                    navigationBarHeight = 0;
                }
                contentParams.height = usableHeightSansKeyboard - navigationBarHeight;
            }
        }
        if (UrlConfig.DEBUG) {
            Log.d("webview", "reset height:" + contentParams.height);
        }
        contentView.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }

    /**
     * Applies only when the bar is under 60 px, from the next height change.
     */
    public void setExtraOffset(int extraOffset) {
        this.extraOffset = extraOffset;
    }
}
