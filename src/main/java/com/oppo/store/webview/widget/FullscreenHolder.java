package com.oppo.store.webview.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The black full-screen frame a page's custom view (a full-screen video) is shown in, over the
 * decor view. It takes every touch, so nothing below reacts while it is up.
 */
public class FullscreenHolder extends FrameLayout {

    public FullscreenHolder(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
