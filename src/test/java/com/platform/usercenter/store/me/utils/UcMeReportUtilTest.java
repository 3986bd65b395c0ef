/*
 * Checks two reporting paths of the "me" page. The first builds one lantern floor with one detail
 * and has UcMeReportUtil attach click and exposure report beans to the floor and to the detail.
 * The second replaces the statistics backend with a recording proxy, sets
 * StatisticsUtil.hasCtaPermission for the call, and sends an avatar statistic through
 * VipDisPatcherImpUtil. It then reads which event name and JSON properties reached the backend.
 */
package com.platform.usercenter.store.me.utils;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.store.base.core.statistics.StatisticProxyManager;
import com.heytap.store.base.core.statistics.StatisticsUtil;
import com.heytap.store.base.core.statistics.api.IStatistics;
import com.heytap.store.base.core.statistics.bean.EventData;
import com.platform.usercenter.store.me.bean.HeaderInfo;
import com.platform.usercenter.store.me.bean.LanternData;
import com.platform.usercenter.store.me.bean.LanternDetailBean;
import com.platform.usercenter.store.me.bean.StyleInfo;
import com.platform.usercenter.vip.utils.satistics.VipDisPatcherImpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UcMeReportUtilTest {

    @Test
    public void lanternItemGetsClickAndExposureBeansItsViewsReport() {
        // The string "Coupons" given here is what the detail's exposure bean later reports as
        // adName; the other arguments are left empty, zero or null.
        LanternDetailBean detail = new LanternDetailBean(null, null, "d1", false, "", 0, 0, "", "", "", 0, false, null, "Coupons", false);
        // The last argument, "Tools", is what the floor reports twice: as adName in its click bean
        // and as module_nm in its exposure bean.
        LanternData item = new LanternData(null, null, 0, Collections.singletonList(detail), new HeaderInfo(),
                "m7", 12, "", 3, new StyleInfo(), "Tools");
        // The beans are set on the floor and detail objects passed in, so the assertions read them
        // back from those same objects.
        UcMeReportUtil.INSTANCE.bindReportData("Me", "103", "027200", Collections.singletonList(item));

        assertEquals("Prod_Source_Clk", item.getClickReportBean().getReportEvent());
        assertEquals("Tools", item.getClickReportBean().getValue("adName"));
        assertEquals("Prod_Source_Exp", item.getExposureReportBean().getReportEvent());
        assertEquals("Tools", item.getExposureReportBean().getValue("module_nm"));
        // The only detail sits at position 0 of its floor, so its click bean reports adPosition 0.
        assertEquals(0, detail.getClickReportBean().getValue("adPosition"));
        assertEquals("Coupons", detail.getExposureReportBean().getValue("adName"));
    }

    @Test
    public void avatarStatisticSendsTheUserCenterClick() {
        ARouter.init(RuntimeEnvironment.getApplication());
        List<Object[]> sent = new ArrayList<>();
        // A dynamic proxy stands in for IStatistics: each call named report has its argument array
        // stored, and every call returns null. The first argument is the event name, and the
        // second is the EventData whose JSON the assertions read.
        StatisticProxyManager.registerStatistic((IStatistics) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IStatistics.class}, (proxy, method, args) -> {
                    if (method.getName().equals("report")) sent.add(args);
                    return null;
                }));
        // This static flag is shared by every test in the process, so it is set only around the
        // dispatch and put back right after.
        StatisticsUtil.hasCtaPermission = true;
        Map<String, String> map = new HashMap<>();
        new VipDisPatcherImpUtil().onStatistics("p", "tag", "avatar", map);
        StatisticsUtil.hasCtaPermission = false;

        // Exactly one report is expected, a Prod_Func_Clk carrying code 027200 and module_id 02.
        assertEquals(1, sent.size());
        assertEquals("Prod_Func_Clk", sent.get(0)[0]);
        JSONObject properties = (JSONObject) ((EventData<?>) sent.get(0)[1]).getData();
        assertEquals("027200", properties.optString("code"));
        assertEquals("02", properties.optString("module_id"));
        // The dispatcher writes the event id into the caller's map, so the map passed in is
        // checked after the call.
        assertEquals("avatar", map.get("event_id"));
    }
}
