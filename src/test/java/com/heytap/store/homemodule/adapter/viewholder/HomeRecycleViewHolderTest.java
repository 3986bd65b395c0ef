/*
 * Checks that a click on a trade-in card reports the module code of the data that card holds.
 * Statistics are captured through a dynamic proxy registered as the IStatistics implementation.
 * Two holders are made from one environment and bound to modules "M1" and "M2". The first card is
 * then clicked, and the "storeapp_module_clk" event's module_code is read from its JSON
 * properties. Binding the second holder last means a click that reported from shared or last-bound
 * state would yield "M2".
 */
package com.heytap.store.homemodule.adapter.viewholder;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.heytap.store.base.core.statistics.StatisticProxyManager;
import com.heytap.store.base.core.statistics.StatisticsUtil;
import com.heytap.store.base.core.statistics.api.IStatistics;
import com.heytap.store.base.core.statistics.bean.EventData;
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder;
import com.heytap.store.homemodule.adapter.HomeEnvironment;
import com.heytap.store.homemodule.data.BusinessDetail;
import com.heytap.store.homemodule.data.CardSpecialDetail;
import com.heytap.store.homemodule.data.CardSpecialInfo;
import com.heytap.store.homemodule.data.HomeDataBean;
import com.heytap.store.homemodule.data.HomeItemDetail;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home list's trade-in card: a click on a card reports the module of the item that card shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRecycleViewHolderTest {

    @Test
    public void clickOnAnEarlierCardReportsItsOwnModule() throws Exception {
        ContextGetterUtils.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Object[]> sent = new ArrayList<>();
        // The proxy records the arguments of every report call and returns null from every method.
        StatisticProxyManager.registerStatistic((IStatistics) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IStatistics.class}, (proxy, method, args) -> {
                    if (method.getName().equals("report")) sent.add(args);
                    return null;
                }));
        HomeEnvironment environment = new HomeEnvironment(false, false, 0L, true, activity.getSupportFragmentManager(),
                activity.getLifecycle(), "Home", "oms", 1, 0, null, "", 0, null, null, false, "");
        BaseRViewHolder<HomeDataBean> first = HomeRecycleViewHolder.Companion.create(environment, new FrameLayout(activity), 0);
        BaseRViewHolder<HomeDataBean> second = HomeRecycleViewHolder.Companion.create(environment, new FrameLayout(activity), 0);

        // The static permission flag is switched on for the binds and the click and switched off
        // again afterwards, so the change doesn't reach other tests.
        StatisticsUtil.hasCtaPermission = true;
        first.bindData(tradeIn("First", "M1"));
        second.bindData(tradeIn("Second", "M2"));
        // Events sent while binding are dropped, so only those from the click are searched.
        sent.clear();
        // The first holder is clicked even though "M2" was the most recent bind.
        first.itemView.findViewById(R.id.card_container).performClick();
        StatisticsUtil.hasCtaPermission = false;

        // Argument 0 of a report call is the event name and argument 1 its EventData; get() fails
        // the test if no click event was sent.
        Object[] click = sent.stream().filter(event -> "storeapp_module_clk".equals(event[0])).findFirst().get();
        JSONObject properties = (JSONObject) ((EventData<?>) click[1]).getData();
        assertEquals("M1", properties.getString("module_code"));
    }

    /**
     * Builds a module with one detail whose card info holds one special detail listing one product
     * named "Phone"; title and module code differ per call.
     */
    private static HomeDataBean tradeIn(String title, String moduleCode) {
        BusinessDetail business = new BusinessDetail();
        business.setProductName("Phone");
        HomeItemDetail detail = new HomeItemDetail();
        // Only the list of special details is given; the other card info arguments are null and
        // zeros.
        detail.setCardSpecialInfo(new CardSpecialInfo(
                Collections.singletonList(new CardSpecialDetail(Collections.singletonList(business))), null, 0, 0, 0));
        HomeDataBean data = new HomeDataBean();
        data.setTitle(title);
        data.setModuleCode(moduleCode);
        data.setDetails(Collections.singletonList(detail));
        return data;
    }
}
