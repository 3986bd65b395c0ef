// Stand-in for the device maker's UI kit (no registry serves it): the body of a bottom panel: a drag handle on top, then
// the content, then a bar for buttons.
package com.garberex.appcompat.panel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class COUIDraggableLinearLayout extends LinearLayout {

    private final ImageView mDragView;

    private final LinearLayout mBtnBarLayout;

    public COUIDraggableLinearLayout(Context context) {
        this(context, null);
    }

    public COUIDraggableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        mDragView = new ImageView(context);
        GradientDrawable handle = new GradientDrawable();
        handle.setColor(Color.LTGRAY);
        handle.setCornerRadius(2 * density);
        handle.setSize((int) (32 * density), (int) (4 * density));
        mDragView.setImageDrawable(handle);
        LayoutParams handleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        handleParams.gravity = Gravity.CENTER_HORIZONTAL;
        handleParams.topMargin = (int) (8 * density);
        handleParams.bottomMargin = (int) (8 * density);
        addView(mDragView, handleParams);
        mBtnBarLayout = new LinearLayout(context);
        mBtnBarLayout.setOrientation(HORIZONTAL);
        mBtnBarLayout.setGravity(Gravity.CENTER);
    }

    public ImageView getDragView() {
        return mDragView;
    }

    public LinearLayout getBtnBarLayout() {
        return mBtnBarLayout;
    }

    /** Puts the content between the drag handle and the button bar. */
    void setContent(View content, LayoutParams params) {
        addView(content, params);
        addView(mBtnBarLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The drag handle on top of the panel. */
    public View getDrawLayout() {
        return mDragView;
    }
}
