package com.oplus.timeusage.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The device page's hourly usage chart: given the bar width and gap, the bars sit side by side from
 * the start, and the two guide lines lie at the top padding and halfway down; the first draw tells
 * the callback (which places the page's y marks) where they are.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageChartViewTest {

    @Test
    public void firstDrawReportsBarCentresAndGuideLines() {
        UsageChartView chart = new UsageChartView(RuntimeEnvironment.getApplication());
        List<UsageChartView.UsageData> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(new UsageChartView.UsageData(0, 0, 0, 0, i * 60_000f, i % 6 == 0 ? i + ":00" : ""));
        }
        List<Float> xs = new ArrayList<>();
        List<Float> ys = new ArrayList<>();
        int[] calls = {0};
        chart.setData(new UsageChartView.ChartDataParam(hours, 3, 0, 0, true),
                new UsageChartView.ChartValueParam(0.2f, 1f, 10f, 2f, 40f, 3_600_000, true),
                new UsageChartView.ChartAnimAndColorParam(),
                new UsageChartView.ChartCallBack(null, (x, y) -> {
                    calls[0]++;
                    xs.addAll(x);
                    ys.addAll(y);
                    return Unit.INSTANCE;
                }));
        // 24 bars of 10 with 23 gaps of 2 fill 286 px exactly, so no spare room goes between them.
        chart.layout(0, 0, 286, 140);
        Canvas canvas = new Canvas(Bitmap.createBitmap(286, 140, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        chart.draw(canvas);

        assertEquals(1, calls[0]);
        assertEquals(24, xs.size());
        assertEquals(5f, xs.get(0), 0.01f);
        assertEquals(5f + 12f * 23, xs.get(23), 0.01f);
        assertEquals(2, ys.size());
        assertEquals(40f, ys.get(0), 0.01f);
        assertEquals(90f, ys.get(1), 0.01f);
    }
}
