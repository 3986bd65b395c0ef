/*
 * One Robolectric test builds a card with usage, battery and traffic parts and binds it through
 * DeviceHomeAdapter into a row created under a FragmentActivity. It then lays out and draws the
 * row's UsageChartView at a width computed from the chart dimens, so the bar positions can be
 * checked. Layout and draw run before the asserts so the chart has a size to place its bars in.
 */
package com.platform.usercenter.vip.ui.device.adapter;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;
import com.oplus.timeusage.view.UsageChartView;
import com.platform.usercenter.vip.net.entity.device.DeviceBatteryVo;
import com.platform.usercenter.vip.net.entity.device.DeviceTrafficVo;
import com.platform.usercenter.vip.net.entity.device.DeviceUsageBatteryTrafficVo;
import com.platform.usercenter.vip.net.entity.device.DeviceUsageVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The device page's usage card: today's hours go to the usage chart as 24 bars side by side, the day's total is
 * shown, and the chart's first guide line (its top padding) places the card's minute marks 7 dp above it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUsageCardTest {

    @Test
    public void todaysHoursFillTheChartAndItsGuideLinePlacesTheMinuteMarks() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Map<String, Long> hours = new HashMap<>();
        // Hour keys are strings and values are milliseconds: hour 9 gets 60 minutes and hour 20
        // gets 30, so the day's total is 90 minutes, shown as "1 h 30 min".
        hours.put("9", 60 * 60_000L);
        hours.put("20", 30 * 60_000L);
        DeviceUsageBatteryTrafficVo card = new DeviceUsageBatteryTrafficVo();
        // Battery and traffic get plain values so every part of the card has data when it is
        // bound.
        card.mUsageVo = new DeviceUsageVo(true, hours);
        card.mBatteryVo = new DeviceBatteryVo(80, "");
        card.mTrafficVo = new DeviceTrafficVo(0);
        DeviceHomeAdapter<Object> adapter = new DeviceHomeAdapter<>(activity, new ArrayList<>());
        adapter.submitList(new ArrayList<>(Collections.singletonList(card)));

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        UsageChartView chart = holder.itemView.findViewById(R.id.ucvip_portal_item_device_usage_view);
        // Both sizes are read in pixels from resources, so the expected width matches this
        // screen's density.
        float bar = activity.getResources().getDimension(R.dimen.ucvip_portal_device_usage_chart_column);
        float gap = activity.getResources().getDimension(R.dimen.ucvip_portal_device_usage_chart_divider);
        // The bars and gaps fill the chart's width exactly, so no spare room goes between them.
        int width = Math.round(24 * bar + 23 * gap);
        // A 300-pixel-high layout and a draw onto an ARGB bitmap give the chart a real size
        // outside any window.
        chart.layout(0, 0, width, 300);
        chart.draw(new Canvas(Bitmap.createBitmap(width, 300, Bitmap.Config.ARGB_8888)));

        assertEquals("1 h 30 min",
                ((TextView) holder.itemView.findViewById(R.id.ucvip_portal_item_device_usage_all_time)).getText().toString());
        assertEquals(24, chart.getXCoordinates().size());
        // X coordinates are bar centres: the first sits half a bar from the left edge and the 24th
        // half a bar from the right, within half a pixel to allow for the rounded width.
        assertEquals(bar / 2, chart.getXCoordinates().get(0), 0.5f);
        assertEquals(width - bar / 2, chart.getXCoordinates().get(23), 0.5f);
        float density = activity.getResources().getDisplayMetrics().density;
        View minuteMarks = holder.itemView.findViewById(R.id.y_marks);
        // The minute marks' top padding is 100 minus 7 dp rounded to pixels: at density 1 that is
        // 100 - 7 = 93, and at 2.625 it is 100 - (int) 18.875 = 82.
        assertEquals(100 - (int) (7 * density + 0.5f), minuteMarks.getPaddingTop());
    }
}
