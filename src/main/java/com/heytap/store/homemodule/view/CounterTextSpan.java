/*
 * Callers set the colours, days, total seconds and the three number strings; the span does not
 * compute those strings from the seconds. getSize and draw both walk the same pieces() array, so
 * the width reserved and the width drawn agree. Boxed pieces grow with the paint's text size. A
 * single RectF is reused for every box.
 */
package com.heytap.store.homemodule.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws a countdown in place of the text it covers: the days (when there are any) and the hours,
 * minutes and seconds, each number on a box of the countdown colour in the countdown text colour,
 * with the separators in the line's own colour.
 */
public class CounterTextSpan extends ReplacementSpan {

    /**
     * Padding is a share of the text size: 40 px text gives 10 px on each side of a number, and
     * the same 10 px corner radius.
     */
    private static final float BOX_PADDING_RATIO = 0.25f;

    @ColorInt
    private int countdownTextColorValue = Color.WHITE;

    @ColorInt
    private int countdownColor = Color.BLACK;

    private int days;

    private int countdown;

    private String counterHouse = "00";

    private String counterMinis = "00";

    private String counterSecond = "00";

    private final RectF box = new RectF();

    @ColorInt
    public int getCountdownTextColorValue() {
        return countdownTextColorValue;
    }

    public void setCountdownTextColorValue(@ColorInt int countdownTextColorValue) {
        this.countdownTextColorValue = countdownTextColorValue;
    }

    public void setCountdownColor(@ColorInt int countdownColor) {
        this.countdownColor = countdownColor;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /** The seconds left in all. */
    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setCounterHouse(String counterHouse) {
        this.counterHouse = counterHouse;
    }

    public void setCounterMinis(String counterMinis) {
        this.counterMinis = counterMinis;
    }

    public void setCounterSecond(String counterSecond) {
        this.counterSecond = counterSecond;
    }

    /** The pieces drawn, boxed numbers at even indexes, separators at odd ones. */
    private String[] pieces() {
        // Days show only while both days and countdown are positive. With days 2, pieces are "2",
        // "d ", hours, ":", minutes, ":", seconds, and four numbers are boxed. Otherwise there are
        // five pieces and three boxes.
        if (days > 0 && countdown > 0) {
            return new String[]{String.valueOf(days), "d ", counterHouse, ":", counterMinis, ":", counterSecond};
        }
        return new String[]{counterHouse, ":", counterMinis, ":", counterSecond};
    }

    private float boxPadding(Paint paint) {
        return paint.getTextSize() * BOX_PADDING_RATIO;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
            @Nullable Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Filling fm with the paint's own metrics keeps the line height unchanged. The boxes,
            // drawn from ascent to descent, fit inside it.
            paint.getFontMetricsInt(fm);
        }
        String[] pieces = pieces();
        float width = 0f;
        for (int i = 0; i < pieces.length; i++) {
            width += paint.measureText(pieces[i]);
            if (i % 2 == 0) {
                // Even indexes are numbers, each padded on both sides. For 40 px text, "05"
                // measuring 24 px takes 44 px, while ":" adds only its own width.
                width += 2 * boxPadding(paint);
            }
        }
        // The total is rounded once, after all pieces are summed.
        return Math.round(width);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top,
            int y, int bottom, @NonNull Paint paint) {
        // The line's colour and style are saved here and restored at the end, since the paint also
        // draws the surrounding text.
        int lineColor = paint.getColor();
        Paint.Style lineStyle = paint.getStyle();
        float padding = boxPadding(paint);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float left = x;
        String[] pieces = pieces();
        for (int i = 0; i < pieces.length; i++) {
            String piece = pieces[i];
            float textWidth = paint.measureText(piece);
            if (i % 2 == 0) {
                // The box width, text plus padding on both sides, is also the advance below,
                // matching getSize.
                box.set(left, y + metrics.ascent, left + textWidth + 2 * padding, y + metrics.descent);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(countdownColor);
                canvas.drawRoundRect(box, padding, padding, paint);
                paint.setColor(countdownTextColorValue);
                canvas.drawText(piece, left + padding, y, paint);
                left += textWidth + 2 * padding;
            } else {
                // Separators keep the line's own colour.
                paint.setColor(lineColor);
                canvas.drawText(piece, left, y, paint);
                left += textWidth;
            }
        }
        paint.setColor(lineColor);
        paint.setStyle(lineStyle);
    }
}
