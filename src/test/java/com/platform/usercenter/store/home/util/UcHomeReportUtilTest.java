/*
 * Checks two reporting paths of the store home. attachReportData walks a response's modules and
 * attaches click and exposure report beans to each module and its items, numbering item positions.
 * createTabSensor sends a tab visit event to the registered IStatistics, which a dynamic proxy
 * captures here.
 */
package com.platform.usercenter.store.home.util;

import static org.junit.Assert.assertEquals;

import com.heytap.store.base.core.statistics.StatisticProxyManager;
import com.heytap.store.base.core.statistics.StatisticsUtil;
import com.heytap.store.base.core.statistics.api.IStatistics;
import com.heytap.store.base.core.statistics.bean.EventData;
import com.heytap.store.homemodule.data.HomeDataBean;
import com.heytap.store.homemodule.data.HomeItemDetail;
import com.platform.usercenter.store.home.data.UcHomeResponseData;
import com.platform.usercenter.vip.utils.UcTabReportUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UcHomeReportUtilTest {

    @Test
    public void productGridEntriesShareOneRunningPosition() {
        HomeItemDetail a = new HomeItemDetail(), b = new HomeItemDetail(), b1 = new HomeItemDetail(),
                b2 = new HomeItemDetail(), c = new HomeItemDetail();
        b.setGoodGridDetails(Arrays.asList(b1, b2));
        HomeDataBean module = new HomeDataBean();
        module.setModelCode(8111);
        module.setDetails(Arrays.asList(a, b, c));
        UcHomeResponseData response = new UcHomeResponseData(null, null, null, false, "");
        response.setData(Collections.singletonList(module));

        new UcHomeReportUtil().attachReportData("Store", "102", "027100", response);

        assertEquals("Prod_Source_Clk", module.getClickReportBean().getReportEvent());
        int[] positions = new int[5];
        HomeItemDetail[] items = {a, b, b1, b2, c};
        for (int i = 0; i < 5; i++) positions[i] = (Integer) items[i].getClickReportBean().getValue("adPosition");
        // a and b take 0 and 1. b's grid entries start again at b's own position, so b1 is 1 and
        // b2 is 2. c continues after the last grid entry at 3.
        assertEquals("[0, 1, 1, 2, 3]", Arrays.toString(positions));
        assertEquals("Prod_Source_Exp", c.getExposureReportBean().getReportEvent());
    }

    @Test
    public void tabVisitReportsTheTabAsItsChannel() throws Exception {
        List<Object[]> sent = new ArrayList<>();
        // The proxy answers every IStatistics method with null and keeps only the argument arrays
        // of report calls, whose first element is the event name and second the EventData.
        StatisticProxyManager.registerStatistic((IStatistics) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IStatistics.class}, (proxy, method, args) -> {
                    if (method.getName().equals("report")) sent.add(args);
                    return null;
                }));
        // The flag is true only for the createTabSensor call and is set back to false afterwards,
        // so later tests see it off.
        StatisticsUtil.hasCtaPermission = true;
        UcTabReportUtil.INSTANCE.createTabSensor("\u4f1a\u5458", 1);
        StatisticsUtil.hasCtaPermission = false;

        assertEquals("Mem_Module_Vst", sent.get(0)[0]);
        JSONObject properties = (JSONObject) ((EventData<?>) sent.get(0)[1]).getData();
        // The expected module name is the tab name passed in, followed by two more characters, and
        // the module_id for this call is 101.
        assertEquals("\u4f1a\u5458\u9891\u9053", properties.getString("module"));
        assertEquals("101", properties.getString("module_id"));
    }
}
