/*
 * Renders one list item that shows battery level, mobile data traffic and a 24-hour app usage
 * chart, as a multi-item adapter listener. Each bind runs initView and then bindData: initView
 * fetches the shared DeviceViewModel from the host activity and looks up each section's views
 * once, caching them in fields. bindData then fills those cached views from the item's three
 * sub-objects. The battery bar is animated by a small Handler that holds the delegate weakly. The
 * usage chart gets 24 hourly bars, and the chart's callback shifts the y-axis label column to line
 * up with the chart.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.text.format.Formatter;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.oplus.member.R;
import com.oplus.timeusage.view.UsageChartView;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.support.util.McScreenCompatUtil;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.net.entity.device.DeviceBatteryVo;
import com.platform.usercenter.vip.net.entity.device.DeviceTrafficVo;
import com.platform.usercenter.vip.net.entity.device.DeviceUsageBatteryTrafficVo;
import com.platform.usercenter.vip.net.entity.device.DeviceUsageVo;
import com.platform.usercenter.vip.ui.device.vm.DeviceViewModel;
import com.platform.usercenter.vip.utils.NetStatHelper;
import com.platform.usercenter.vip.utils.device.BatteryHelper;
import com.platform.usercenter.vip.utils.device.UsageDurationHelper;

import kotlin.jvm.functions.Function2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import com.garberex.appcompat.contextutil.COUIContextUtil;
import trace.TraceReporter;

public class DeviceUsageBatteryTrafficDelegate<T> implements BaseMultiItemAdapter.OnMultiItemAdapterListener<T, QuickViewHolder> {
    private static final String TAG = "DeviceUsageBatteryTrafficDelegate";
    private static final String TRACE_MODULE_USAGE = "usage";
    private static final String TRACE_MODULE_BATTERY = "battery";
    private static final String TRACE_MODULE_TRAFFIC = "traffic";
    private View viewUsageLayout;
    private View viewBatteryLayout;
    private View viewTrafficLayout;
    private TextView tvBatteryPercent;
    private TextView tvBatteryExpected;
    private TextView tvMobileBytes;
    private TextView tvUsageAllTime;
    private TextView tvUsageMin60;
    private TextView tvUsageMin30;
    private TextView tvUsageMin0;
    private UsageChartView appUsageView;
    private View layoutYmarks;
    private ProgressBar progressBattery;
    private Button btnPermission;
    /**
     * One minute in milliseconds; setAllTimeView and MAX_HOUR_VALUE rely on usage values being in
     * milliseconds.
     */
    private static int TIME_MINUTE = 60 * 1000;
    private static int MAX_HOUR_TIME = 24;
    /**
     * One hour in milliseconds (60 × 60,000 = 3,600,000), passed to the chart value parameters
     * next to the 60, 30 and 0 minute axis labels.
     */
    private static int MAX_HOUR_VALUE = 60 * TIME_MINUTE;
    /**
     * Injected by the members injector and needed by initView. It must be set before the first
     * bind.
     */
    ViewModelProvider.Factory mFactory;
    private DeviceViewModel mDeviceViewModel;
    /**
     * The first chart bind passes 0.2, and bindUsageData switches it to 1.0 for all later binds.
     */
    private float usageScale = 0.2f;
    private Handler mHandler;
    /**
     * Guards against registering a second observer on batteryUseTime when the item is bound again.
     */
    private boolean mBatteryTimeObserved;
    private static final int MESSAGE_FRESH = 1;

    /**
     * Animates the battery bar one percent every 10 ms up to the final percent. It holds the
     * delegate through a WeakReference, so a collected delegate just stops the animation without
     * posting again.
     */
    private static class BatteryProgressHandle extends Handler {
        private static int ANIM_PERCENT = 30;
        private static int PERCENT_STEP = 1;
        private int nextPercent = 0;
        private int endPercent;
        private WeakReference<DeviceUsageBatteryTrafficDelegate> mDelegateRef;

        BatteryProgressHandle(DeviceUsageBatteryTrafficDelegate delegate, int percent) {
            mDelegateRef = new WeakReference<DeviceUsageBatteryTrafficDelegate>(delegate);
            // Example: percent 80 starts at 50 and makes 30 steps. Percent 20 is not above 30, so
            // it starts from 0.
            endPercent = percent;
            //进度条动画执行30%进度，再渐变增加到实际进度
            if (endPercent > ANIM_PERCENT) {
                nextPercent = percent - ANIM_PERCENT;
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_FRESH) {
                // The value is incremented before it is compared. So with a start of 50 and an end
                // of 80, the bar shows 51 to 79 and then the exact 80.
                nextPercent = nextPercent + PERCENT_STEP;
                if (mDelegateRef != null && mDelegateRef.get() != null) {
                    if (nextPercent < endPercent) {
                        mDelegateRef.get().progressBattery.setProgress(nextPercent);
                        sendEmptyMessageDelayed(MESSAGE_FRESH, 10);
                    } else {
                        // Drops any pending refresh so the animation ends here, even if a
                        // duplicate message was queued.
                        removeCallbacksAndMessages(null);
                        //均加载完成了，设置成真实值
                        mDelegateRef.get().progressBattery.setProgress(endPercent);
                    }
                }

            }
        }
    }

    @NonNull
    @Override
    public QuickViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Chooses the layout by screen size through getItemViewLayoutId.
        return new QuickViewHolder(getItemViewLayoutId(), parent);
    }

    @Override
    public void onBind(@NonNull QuickViewHolder holder, int position, @Nullable T data) {
        // Items of any other type are ignored, leaving the views as they were.
        if (data instanceof DeviceUsageBatteryTrafficVo) {
            View viewTop = holder.itemView;
            DeviceUsageBatteryTrafficVo deviceUsageBatteryTrafficVo = (DeviceUsageBatteryTrafficVo) data;
            // initView has to run first, because bindData writes into the view fields it caches.
            initView(viewTop, deviceUsageBatteryTrafficVo);
            bindData(deviceUsageBatteryTrafficVo);
        }
    }

    public void bindData(DeviceUsageBatteryTrafficVo vo) {
        if (vo == null) {
            return;
        }
        bindBatteryData(vo.mBatteryVo);
        bindTrafficData(vo.mTrafficVo);
        bindUsageData(vo.mUsageVo);
    }


    //电话管家-电池
    private void bindBatteryData(DeviceBatteryVo batteryVo) {
        if (batteryVo == null) {
            return;
        }
        tvBatteryPercent.setText(batteryVo.percent + "%");
        // Sets the final value straight away, while the handler started in initBatteryView may
        // still step the bar toward the same value.
        progressBattery.setProgress(batteryVo.percent);
        // Asks the view model to compute the remaining battery time. The result arrives through
        // the batteryUseTime LiveData observed below.
        mDeviceViewModel.getLeftUseTime(tvBatteryExpected.getContext());
        if (!mBatteryTimeObserved) {
            mBatteryTimeObserved = true;
            // The view's context is cast to a LifecycleOwner, so the host must be one. The
            // observer lives as long as that lifecycle.
            mDeviceViewModel.batteryUseTime.observe((LifecycleOwner) tvBatteryExpected.getContext(), s -> tvBatteryExpected.setText(s));
        }
    }

    //电话管家-流量
    private void bindTrafficData(DeviceTrafficVo trafficVo) {
        // The value shows "--" when the usage permission is missing or no traffic data came with
        // the item.
        if (UsageDurationHelper.hasPermission() && trafficVo != null) {
            tvMobileBytes.setText(getTrafficUnit(trafficVo.totalMobileBytes));
        } else {
            tvMobileBytes.setText("--");
        }
    }

    //电话管家-应用使用时长
    private void bindUsageData(DeviceUsageVo usageVo) {
        if (usageVo == null) {
            return;
        }
        if (usageVo.hasPermission) {
            btnPermission.setVisibility(View.GONE);
        } else {
            btnPermission.setVisibility(View.VISIBLE);
        }

        List<UsageChartView.UsageData> list = new ArrayList<>();
        // Fills list with 24 hourly bars and returns their summed time for the total label.
        long allTime = getChartData(usageVo, list);
        this.setAllTimeView(allTime);
        UsageChartView.ChartDataParam dataParam = createChartDataParam(list);

        UsageChartView.ChartValueParam valueParam = createChartValueParam();

        //数值及其相关锚点配置
        UsageChartView.ChartCallBack callBack = new UsageChartView.ChartCallBack(null,
                new Function2<List<Float>, List<Float>, Unit>() {
                    @Override
                    public Unit invoke(List<Float> xCoordinates, List<Float> floats) {
                        try {
                            if (floats != null && floats.size() > 0) {
                                // The first entry of the second list is used as the top position
                                // for the y-axis marks.
                                float value = floats.get(0);
                                //7dp偏移量
                                int offset = (int) (value - McDisplayUtil.dip2px(layoutYmarks.getContext(), 7));
                                layoutYmarks.setPadding(layoutYmarks.getPaddingLeft(),
                                        offset > 0 ? offset : 0,
                                        layoutYmarks.getPaddingRight(),
                                        layoutYmarks.getPaddingBottom());

                            }
                        } catch (Exception e) {
                            McLogUtil.e(TAG, e);
                        }
                        return Unit.INSTANCE;
                    }
                });

        UsageChartView.ChartAnimAndColorParam animAndColorParam = new UsageChartView.ChartAnimAndColorParam();
        // Dash lines and indicators use theme attribute colours resolved from the chart's context.
        animAndColorParam.setDashLineColor(COUIContextUtil.getAttrColor(appUsageView.getContext(), R.attr.couiColorDivider));
        animAndColorParam.setIndicatorColorValue(
                new UsageChartView.IndicatorColor(COUIContextUtil.getAttrColor(appUsageView.getContext(), R.attr.couiColorContainerTheme),
                        COUIContextUtil.getAttrColor(appUsageView.getContext(), R.attr.couiColorContainerTheme),
                        COUIContextUtil.getAttrColor(appUsageView.getContext(), R.attr.couiColorContainerTheme),
                        COUIContextUtil.getAttrColor(appUsageView.getContext(), R.attr.couiColorContainerTheme),
                        COUIContextUtil.getAttrColor(appUsageView.getContext(), R.attr.couiColorContainerTheme),
                        COUIContextUtil.getAttrColor(appUsageView.getContext(), R.attr.couiColorDivider)));
        appUsageView.setData(dataParam, valueParam, animAndColorParam, callBack);
        // From now on createChartValueParam passes 1.0 instead of the initial 0.2.
        usageScale = 1.0f;
    }

    private UsageChartView.ChartDataParam createChartDataParam(List<UsageChartView.UsageData> list) {
        // Returns null only for a null list. bindUsageData always passes a non-null one.
        if (list == null) {
            return null;
        }
        UsageChartView.ChartDataParam dataParam =
                new UsageChartView.ChartDataParam(list, 3, 0, 0, true);
        return dataParam;
    }

    private UsageChartView.ChartValueParam createChartValueParam() {
        float columnWidth = appUsageView.getContext().getResources().
                getDimension(R.dimen.ucvip_portal_device_usage_chart_column);
        float interval = appUsageView.getContext().getResources().
                getDimension(R.dimen.ucvip_portal_device_usage_chart_divider);
        UsageChartView.ChartValueParam valueParam =
                new UsageChartView.ChartValueParam(usageScale,
                        1.0f,
                        columnWidth,
                        interval, 100f,
                        MAX_HOUR_VALUE,
                        Boolean.TRUE);
        return valueParam;
    }

    private long getChartData(DeviceUsageVo usageVo, List<UsageChartView.UsageData> list) {
        long totalTime = 0;
        // Keys are hour numbers as strings, "0" to "23". A missing key leaves that hour's bar at
        // 0.
        Map<String, Long> mapValues = usageVo.usageData;
        // 填充默认应用使用时长
        if (usageVo.usageData == null) {
            mapValues = new HashMap<>();
        }

        for (int i = 0; i < MAX_HOUR_TIME; i++) {
            // Labels are shown only at hours 0, 6, 12, 18 and the last hour, 23. The others get an
            // empty label.
            String xValue = ((i % 6 == 0) || (i == (MAX_HOUR_TIME - 1))) ?
                    String.format("%d:00", i) : "";
            float yValue = 0f;
            if (mapValues.containsKey(i + "")) {
                // The Long value is unboxed to a float before it is added. The total is truncated
                // back to long at each step.
                yValue = mapValues.get(i + "");
                totalTime = (long) (totalTime + yValue);
            }
            list.add(new UsageChartView.UsageData(0, 0, 0, 0, yValue, xValue));
        }
        return totalTime;
    }

    public int getItemViewLayoutId() {
        if (McScreenCompatUtil.isLargeScreen(McBaseApp.getContext())) {
            return R.layout.ucvip_portal_item_device_usage_battery_traffic_left_right;
        } else {
            return R.layout.ucvip_portal_item_device_usage_battery_traffic_up_down;
        }
    }

    protected void initView(View viewTop, DeviceUsageBatteryTrafficVo vo) {
        // A null item leaves the cached views and the view model untouched.
        if (vo == null) {
            return;
        }
        //从宿主Activity获取DeviceViewModel
        mDeviceViewModel = ViewModelProviders.of((FragmentActivity) viewTop.getContext(), mFactory).get(DeviceViewModel.class);

        initBatteryView(viewTop, vo.mBatteryVo);
        initTrafficView(viewTop);
        initUsageView(viewTop);
    }

    /**
     * 电池
     */
    private void initBatteryView(View viewTop, DeviceBatteryVo batteryVo) {
        // A non-null percent view means the views are already wired, so listeners, trace reports
        // and the animation start only on the first init.
        if (tvBatteryPercent != null) {
            return;
        }
        viewBatteryLayout = viewTop.findViewById(R.id.ucvip_portal_item_device_battery);
        PressAnimHelper.setAnimation(viewBatteryLayout);
        tvBatteryPercent = viewTop.findViewById(R.id.ucvip_portal_item_device_battery_percent);
        tvBatteryExpected = viewTop.findViewById(R.id.ucvip_portal_device_battery_expected);
        progressBattery = viewTop.findViewById(R.id.ucvip_portal_device_battery_progress);
        viewBatteryLayout.setOnClickListener(v -> {
            BatteryHelper.jumpBattery(viewTop.getContext());
            TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_BATTERY, ""));
        });
        TraceReporter.report(VipDeviceManageTrace.phoneManagementModule(TRACE_MODULE_BATTERY));

        //进度条动画执行30%进度，再渐变增加到实际进度
        mHandler = new BatteryProgressHandle(this, batteryVo == null ? 0 : batteryVo.percent);
        if (!mHandler.hasMessages(MESSAGE_FRESH)) {
            mHandler.sendEmptyMessageDelayed(MESSAGE_FRESH, 30);
        }

    }

    /**
     * Same one-time setup as the battery section, keyed on tvMobileBytes.
     */
    private void initTrafficView(View viewTop) {
        if (tvMobileBytes != null) {
            return;
        }
        tvMobileBytes = viewTop.findViewById(R.id.ucvip_portal_item_device_traffic_value);
        viewTrafficLayout = viewTop.findViewById(R.id.ucvip_portal_item_device_traffic);
        PressAnimHelper.setAnimation(viewTrafficLayout);
        viewTrafficLayout.setOnClickListener(v -> {
            // Without the usage permission, a tap opens the permission settings instead of the
            // traffic screen. The cast requires an Activity context.
            if (UsageDurationHelper.hasPermission()) {
                NetStatHelper.jump2NetStatManage(viewTop.getContext());
            } else {
                UsageDurationHelper.jump2UsageSetting((Activity) viewTop.getContext());
            }
            TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_TRAFFIC, ""));
        });
        TraceReporter.report(VipDeviceManageTrace.phoneManagementModule(TRACE_MODULE_TRAFFIC));
    }

    private void initUsageView(View viewTop) {
        // One-time setup keyed on appUsageView. It also fills the fixed 60, 30 and 0 minute axis
        // labels.
        if (appUsageView != null) {
            return;
        }
        viewUsageLayout = viewTop.findViewById(R.id.ucvip_portal_item_device_usage);
        layoutYmarks = viewTop.findViewById(R.id.y_marks);

        tvUsageAllTime = viewTop.findViewById(R.id.ucvip_portal_item_device_usage_all_time);
        appUsageView = viewTop.findViewById(R.id.ucvip_portal_item_device_usage_view);

        tvUsageMin60 = viewTop.findViewById(R.id.ucvip_portal_item_device_usage_min60);
        tvUsageMin30 = viewTop.findViewById(R.id.ucvip_portal_item_device_usage_min30);
        tvUsageMin0 = viewTop.findViewById(R.id.ucvip_portal_item_device_usage_min0);
        tvUsageMin60.setText(appUsageView.getContext().getString(R.string.ucvip_portal_device_battery_minutes_no_seconds, 60));
        tvUsageMin30.setText(appUsageView.getContext().getString(R.string.ucvip_portal_device_battery_minutes_no_seconds, 30));
        tvUsageMin0.setText(appUsageView.getContext().getString(R.string.ucvip_portal_device_battery_minutes_no_seconds, 0));

        PressAnimHelper.setAnimation(viewUsageLayout);
        viewUsageLayout.setOnClickListener(v -> {
            // The section tap leaves the choice of usage screen or settings to
            // UsageDurationHelper, while the button below always opens settings.
            UsageDurationHelper.jumpUsageOrSetting((Activity) viewTop.getContext());
            TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_USAGE, ""));
        });

        btnPermission = viewTop.findViewById(R.id.ucvip_portal_device_usage_permission);
        btnPermission.setOnClickListener(v -> {
            UsageDurationHelper.jump2UsageSetting((Activity) viewTop.getContext());
            TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_USAGE, "permission"));
        });
        TraceReporter.report(VipDeviceManageTrace.phoneManagementModule(TRACE_MODULE_USAGE));
    }

    private void setAllTimeView(long allTime) {
        //表示未取到应用使用时长
        if (allTime == 0) {
            tvUsageAllTime.setText("--");
            return;
        }
        // Example: 5,400,000 ms is 90 minutes, giving 1 hour and 30 minutes. Totals under an hour
        // use the minutes-only string.
        int minutes = (int) ((allTime / TIME_MINUTE) % 60);
        int hours = (int) ((allTime / TIME_MINUTE) / 60);
        if (hours > 0) {
            tvUsageAllTime.setText(tvUsageAllTime.getContext().getString(R.string.ucvip_portal_device_battery_hour_minute,
                    hours, minutes));
        } else {
            tvUsageAllTime.setText(tvUsageAllTime.getContext().getString(R.string.ucvip_portal_device_battery_minutes_no_seconds,
                    minutes));
        }

    }

    /**
     * @param unitBytes B
     */
    public static String getTrafficUnit(long unitBytes) {
        // A negative byte count shows "--". Otherwise Android's Formatter builds a readable size
        // string for the application context's locale.
        if (unitBytes < 0) {
            return "--";
        }
        return Formatter.formatFileSize(McBaseApp.getContext(), unitBytes);
    }
}
