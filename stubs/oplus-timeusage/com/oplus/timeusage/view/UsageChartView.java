// Stand-in for the device maker's screen-time chart view (no registry serves it): a column chart
// of one value per column (the device page gives 24 hours of usage), scaled to the chart's maximum
// value, with dashed mark lines and a base line; the columns grow from the start scale to the end
// scale; once laid out it tells its callback the marks' labels and their y positions.
package com.oplus.timeusage.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class UsageChartView extends View {

    private final Paint mColumnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChartDataParam mDataParam;
    private ChartValueParam mValueParam;
    private ChartAnimAndColorParam mColorParam;
    private ChartCallBack mCallBack;
    private float mScale = 1f;

    public UsageChartView(Context context) {
        this(context, null);
    }

    public UsageChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setData(ChartDataParam dataParam, ChartValueParam valueParam,
            ChartAnimAndColorParam colorParam, ChartCallBack callBack) {
        mDataParam = dataParam;
        mValueParam = valueParam;
        mColorParam = colorParam;
        mCallBack = callBack;
        if (valueParam != null && dataParam != null && dataParam.animate
                && valueParam.startScale != valueParam.endScale) {
            ValueAnimator animator = ValueAnimator.ofFloat(valueParam.startScale, valueParam.endScale);
            animator.addUpdateListener(a -> {
                mScale = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            mScale = valueParam == null ? 1f : valueParam.endScale;
        }
        requestLayout();
        invalidate();
    }

    /** Top of the chart area (the highest mark line) and its height, in pixels. */
    private float chartTop() {
        float percent = mValueParam == null ? 100f : mValueParam.chartHeightPercent;
        return getHeight() * (1f - percent / 100f) + mLinePaint.getStrokeWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mCallBack == null || mCallBack.marksLaidOut == null || mDataParam == null) {
            return;
        }
        List<String> labels = new ArrayList<>();
        List<Float> positions = new ArrayList<>();
        int lines = Math.max(mDataParam.markLineCount, 2);
        float chartTop = chartTop();
        float chartHeight = getHeight() - chartTop;
        for (int i = 0; i < lines; i++) {
            float fraction = 1f - (float) i / (lines - 1);
            labels.add(String.valueOf(Math.round(fraction * mValueParam.maxValue)));
            positions.add(chartTop + chartHeight * (1f - fraction));
        }
        mCallBack.marksLaidOut.invoke(labels, positions);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataParam == null || mValueParam == null || mDataParam.list == null) {
            return;
        }
        float chartTop = chartTop();
        float bottom = getHeight() - mLinePaint.getStrokeWidth();
        float chartHeight = bottom - chartTop;
        int lines = Math.max(mDataParam.markLineCount, 2);
        if (mColorParam != null) {
            mLinePaint.setColor(mColorParam.dashLineColor);
        }
        if (Boolean.TRUE.equals(mValueParam.showMarkLines)) {
            mLinePaint.setPathEffect(new DashPathEffect(new float[]{8f, 8f}, 0f));
            for (int i = 0; i < lines - 1; i++) {
                float y = chartTop + chartHeight * i / (lines - 1);
                canvas.drawLine(0, y, getWidth(), y, mLinePaint);
            }
        }
        int[] colors = mColorParam == null || mColorParam.indicatorColors == null
                ? null : mColorParam.indicatorColors.colors;
        if (colors != null && colors.length > 0) {
            mLinePaint.setColor(colors[colors.length - 1]);
            mColumnPaint.setColor(colors[0]);
        }
        mLinePaint.setPathEffect(null);
        canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
        float x = 0f;
        float max = mValueParam.maxValue <= 0 ? 1f : mValueParam.maxValue;
        for (UsageData data : mDataParam.list) {
            float height = Math.min(data.value / max, 1f) * chartHeight * mScale;
            canvas.drawRect(x, bottom - height, x + mValueParam.columnWidth, bottom, mColumnPaint);
            x += mValueParam.columnWidth + mValueParam.columnInterval;
        }
    }

    /** One column: its value and its x-axis label (may be empty). */
    public static class UsageData {
        /** Set by callers the device page does not use; the chart does not read them. */
        public final int[] extras;
        public final float value;
        public final String label;

        public UsageData(int extra1, int extra2, int extra3, int extra4, float value, String label) {
            this.extras = new int[]{extra1, extra2, extra3, extra4};
            this.value = value;
            this.label = label;
        }
    }

    public static class ChartDataParam {
        public final List<UsageData> list;
        public final int markLineCount;
        /** Passed as 0 by the device page; not read. */
        public final int[] extras;
        public final boolean animate;

        public ChartDataParam(List<UsageData> list, int markLineCount, int extra1, int extra2, boolean animate) {
            this.list = list;
            this.markLineCount = markLineCount;
            this.extras = new int[]{extra1, extra2};
            this.animate = animate;
        }
    }

    public static class ChartValueParam {
        public final float startScale;
        public final float endScale;
        public final float columnWidth;
        public final float columnInterval;
        public final float chartHeightPercent;
        public final int maxValue;
        public final Boolean showMarkLines;

        public ChartValueParam(float startScale, float endScale, float columnWidth, float columnInterval,
                float chartHeightPercent, int maxValue, Boolean showMarkLines) {
            this.startScale = startScale;
            this.endScale = endScale;
            this.columnWidth = columnWidth;
            this.columnInterval = columnInterval;
            this.chartHeightPercent = chartHeightPercent;
            this.maxValue = maxValue;
            this.showMarkLines = showMarkLines;
        }
    }

    public static class ChartCallBack {
        public final Function1<Integer, Unit> columnClicked;
        public final Function2<List<String>, List<Float>, Unit> marksLaidOut;

        public ChartCallBack(Function1<Integer, Unit> columnClicked,
                Function2<List<String>, List<Float>, Unit> marksLaidOut) {
            this.columnClicked = columnClicked;
            this.marksLaidOut = marksLaidOut;
        }
    }

    /** Column colour first, base line colour last. */
    public static class IndicatorColor {
        public final int[] colors;

        public IndicatorColor(int... colors) {
            this.colors = colors;
        }
    }

    public static class ChartAnimAndColorParam {
        int dashLineColor;
        IndicatorColor indicatorColors;

        public void setDashLineColor(int color) {
            dashLineColor = color;
        }

        public void setIndicatorColors(IndicatorColor colors) {
            indicatorColors = colors;
        }
    }
}
