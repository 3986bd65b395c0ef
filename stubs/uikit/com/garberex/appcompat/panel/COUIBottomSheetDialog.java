// Stand-in for the device maker's UI kit (no registry serves it): the kit's bottom sheet, a thin Material BottomSheetDialog
// whose content sits under a drag handle.
package com.garberex.appcompat.panel;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class COUIBottomSheetDialog extends BottomSheetDialog {

    private COUIDraggableLinearLayout mDraggableLayout;

    private boolean mShowInMaxHeight;

    private boolean mInTinyScreen;

    public COUIBottomSheetDialog(Context context) {
        super(context);
    }

    public COUIBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(View view) {
        mDraggableLayout = new COUIDraggableLinearLayout(getContext());
        mDraggableLayout.setContent(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        super.setContentView(mDraggableLayout);
    }

    @Override
    public void setContentView(int layoutResId) {
        setContentView(getLayoutInflater().inflate(layoutResId, null));
    }

    /** The panel body (drag handle, content, button bar); null until content is set. */
    public COUIDraggableLinearLayout getDragableLinearLayout() {
        return mDraggableLayout;
    }

    /** With true the sheet opens fully expanded and skips the collapsed state. */
    public void setIsShowInMaxHeight(boolean isShow) {
        mShowInMaxHeight = isShow;
        getBehavior().setSkipCollapsed(isShow);
        if (isShow) {
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public boolean isShowInMaxHeight() {
        return mShowInMaxHeight;
    }

    /** Marks the screen as tiny; a tiny screen shows the sheet fully expanded (animate is unused here). */
    public void setIsInTinyScreen(boolean isInTinyScreen, boolean animate) {
        mInTinyScreen = isInTinyScreen;
        if (isInTinyScreen) {
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public boolean isInTinyScreen() {
        return mInTinyScreen;
    }

    /** Sets the sheet's width in pixels, centred; used on screens wider than a phone. */
    public void setPanelWidth(int widthPx) {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(widthPx, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /** Lays the sheet out again for a new configuration: expanded again when it shows in max height. */
    public void updateLayoutWhileConfigChange(Configuration configuration) {
        if (mShowInMaxHeight && isShowing()) {
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /** Tints the panel body's background with this colour. */
    public void setPanelBackgroundTintColor(int color) {
        if (mDraggableLayout != null) {
            mDraggableLayout.setBackgroundColor(color);
        }
    }

    private int mOutsideMaskColor;

    public int getOutsideMaskColor() {
        return mOutsideMaskColor;
    }

    /** Colours the mask outside the sheet in place of the dimmed one (transparent: no mask). */
    public void setOutsideMaskColor(int color) {
        mOutsideMaskColor = color;
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            View outside = window.findViewById(com.google.android.material.R.id.touch_outside);
            if (outside != null) {
                outside.setBackgroundColor(color);
            }
        }
    }
}
