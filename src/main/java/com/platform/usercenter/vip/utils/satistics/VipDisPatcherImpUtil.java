/*
 * Connects SDK callbacks to the app's own services. Statistics events go to the trace reporter,
 * and two event ids also trigger a user center click report. OAPS links open through GCOaps.
 * Instant-app launches go to VipInstantHelper. The instance serves all three dispatcher interfaces
 * at once, so one object can be registered for each role.
 */
package com.platform.usercenter.vip.utils.satistics;

import android.content.Context;

import trace.TraceReporter;

import com.cdo.oaps.api.GCOaps;
import com.cdo.oaps.api.callback.Callback;
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider;
import com.platform.sdk.center.sdk.instant.AcIInstantDispatcher;
import com.platform.sdk.center.sdk.oaps.UCIOapsDispatcher;
import com.platform.sdk.center.sdk.statistics.UCIStatisticsDispatcher;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.store.me.utils.UcMeReportUtil;
import com.platform.usercenter.vip.utils.VipInstantHelper;

import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;

public class VipDisPatcherImpUtil implements UCIStatisticsDispatcher, AcIInstantDispatcher, UCIOapsDispatcher {
    /**
     * Resolved through ARouter once, when the instance is constructed, and not looked up again
     * later.
     */
    private final IPublicStatisticProvider mProvider = (IPublicStatisticProvider) ARouter.getInstance().build("/PublicStatistic/provider").navigation();

    @Override
    public void onStatistics(String pageId, String logtag, String eventId, Map<String, String> map) {
        // The caller's map is changed in place, so it must be non-null and writable. Any existing
        // log_tag or event_id entry is overwritten before the whole map is reported.
        map.put("log_tag", logtag);
        map.put("event_id", eventId);
        TraceReporter.report(map);
        // The extra click report is sent only after the generic trace. For the nameplate event it
        // also requires the nameplate_id key, whose value is passed on as-is.
        if ("sdk_nameplate_btn".equals(eventId)) {
            if (map.containsKey("nameplate_id")) {
                String id = map.get("nameplate_id");
                UcMeReportUtil.INSTANCE.bindUserCenterViewClick(id, "02",
                        "\u4e2a\u4eba\u4fe1\u606f\u6a21\u5757");
            }
        } else if ("avatar".equals(eventId)) {
            // The avatar event sends a fixed label instead of a value taken from the map.
            UcMeReportUtil.INSTANCE.bindUserCenterViewClick("\u6211\u7684\u5934\u50cf", "02",
                    "\u4e2a\u4eba\u4fe1\u606f\u6a21\u5757");
        }
    }

    @Override
    public void openByOaps(Context context, String url) {
        // No extra parameters are passed. The callback logs only a response whose code is -9, and
        // ignores null and all other responses.
        GCOaps.startOaps(context, url, null, new Callback(){
            @Override
            public void onResponse(Response response) {
                if (response != null){
                    if (response.getCode() == -9){
                        McLogUtil.e("GCOaps fail:" + response.getCode());
                    }
                }
            }
        });
    }

    @Override
    public void startInstant(Context applicationContext, String sourceKey, String uri) {
        // Passes the arguments straight through in the same order.
        VipInstantHelper.startInstant(applicationContext, sourceKey, uri);
    }
}
