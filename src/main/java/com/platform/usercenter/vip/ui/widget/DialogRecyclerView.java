/*
 * A RecyclerView that caps its own measured height: it measures as usual, then clamps the height
 * to maxHeight when the content is taller, keeping the measured width. The cap starts at one third
 * of the real screen height. setMaxHeight can replace it, and a value of zero or less turns the
 * clamp off.
 */
package com.platform.usercenter.vip.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.ui.McDisplayUtil;

public class DialogRecyclerView extends RecyclerView {
    public static final String TAG = "MyScrollView";
    /**
     * Integer division taken once per instance from the app-wide context; a real screen height of
     * 2400 gives a cap of 800.
     */
    private int maxHeight = McDisplayUtil.getRealScreenHeight(McBaseApp.getContext()) / 3;

    public DialogRecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super must run first so getMeasuredHeight and getMeasuredWidth hold the natural size
        // being compared.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        if (maxHeight > 0 && height > maxHeight) {
            //如果高度大于最大高度，就重置一下下....
            setMeasuredDimension(width, maxHeight);
        }
    }


    public DialogRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

}
