// Stand-in for the device maker's UI kit (no registry serves it): a row of page dots, the current one drawn wider and
// in the theme colour; it follows a pager through the onPage* calls.
package com.garberex.appcompat.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garberex.appcompat.contextutil.COUIContextUtil;

/**
 * Draws one rounded dot per page in a centred row, with the selected dot twice as wide and in the
 * accent colour, or dark grey when the theme gives 0; measuring reserves room for that extra dot
 * width. Once the scroll offset reaches 0.5 the next dot is selected, wrapping past the last one.
 * With fewer than two dots nothing is drawn.
 */
public class COUIPageIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF mRect = new RectF();

    protected float mDotSize;

    protected float mDotSpacing;

    protected int mDotColor;

    protected int mSelectedColor;

    private int mDotsCount;

    private int mCurrentPosition;

    private float mOffset;

    public COUIPageIndicator(Context context) {
        this(context, null);
    }

    public COUIPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mDotSize = 6 * density;
        mDotSpacing = 6 * density;
        mDotColor = Color.LTGRAY;
        int themeColor = COUIContextUtil.getAttrColor(context, android.R.attr.colorAccent);
        mSelectedColor = themeColor != 0 ? themeColor : Color.DKGRAY;
    }

    public void setDotsCount(int count) {
        mDotsCount = Math.max(0, count);
        if (mCurrentPosition >= mDotsCount) {
            mCurrentPosition = Math.max(0, mDotsCount - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getDotsCount() {
        return mDotsCount;
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        mOffset = 0f;
        invalidate();
    }

    /** Position with the offset towards the next dot; the flag (whether the page is between two others) changes nothing here. */
    public void setCurrentPosition(int position, float offset, boolean isMiddle) {
        mCurrentPosition = position;
        mOffset = offset;
        invalidate();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageSelected(int position) {
        setCurrentPosition(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mDotsCount * mDotSize + Math.max(0, mDotsCount - 1) * mDotSpacing + mDotSize)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) mDotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDotsCount <= 1) {
            return;
        }
        float total = mDotsCount * mDotSize + (mDotsCount - 1) * mDotSpacing + mDotSize;
        float x = (getWidth() - total) / 2f;
        float top = (getHeight() - mDotSize) / 2f;
        int current = mOffset >= 0.5f ? mCurrentPosition + 1 : mCurrentPosition;
        for (int i = 0; i < mDotsCount; i++) {
            boolean selected = i == current % mDotsCount;
            float width = selected ? mDotSize * 2 : mDotSize;
            mPaint.setColor(selected ? mSelectedColor : mDotColor);
            mRect.set(x, top, x + width, top + mDotSize);
            canvas.drawRoundRect(mRect, mDotSize / 2f, mDotSize / 2f, mPaint);
            x += width + mDotSpacing;
        }
    }
}
