package com.platform.usercenter.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Scroll indicator under a horizontal card list: a grey track with a darker thumb, half the track long, that moves from
 * the start (progress 0) to the end (progress 1) as the list scrolls.
 */
public class VipSlideIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mProgress;

    public VipSlideIndicator(Context context) {
        this(context, null);
    }

    public VipSlideIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(float progress) {
        mProgress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        mPaint.setColor(Color.LTGRAY);
        mRect.set(0, 0, width, height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float thumb = width / 2f;
        float left = (width - thumb) * mProgress;
        mPaint.setColor(Color.DKGRAY);
        mRect.set(left, 0, left + thumb, height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
