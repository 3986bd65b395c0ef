/*
 * Checks two steps that prepare the home-page answer in HomeDataPreHandUtilKt. preFilterData
 * removes modules by model code and live status, and handleProductGrid folds a grid module's
 * details into cards by group id. Small builders make modules and details with only the fields
 * each test reads. setUp gives ContextGetterUtils the Robolectric application before either call.
 */
package com.heytap.store.homemodule.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.heytap.store.homemodule.data.HomeDataBean;
import com.heytap.store.homemodule.data.HomeItemDetail;
import com.heytap.store.homemodule.data.HomeResponseData;
import com.heytap.store.homemodule.data.LiveInfoForm;
import com.heytap.store.platform.tools.ContextGetterUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store home page's answer is filtered and its product grids are regrouped before they are shown. */
@RunWith(RobolectricTestRunner.class)
public class HomeDataPreHandUtilTest {

    @Before
    public void setUp() {
        ContextGetterUtils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The module id is what the filter test reads back to tell which modules survived.
     */
    private static HomeDataBean module(int id, int modelCode, HomeItemDetail... details) {
        HomeDataBean bean = new HomeDataBean();
        bean.setId(id);
        bean.setModelCode(modelCode);
        bean.setDetails(Arrays.asList(details));
        return bean;
    }

    /**
     * A detail that carries only a live status; the other two LiveInfoForm arguments are left at
     * zero.
     */
    private static HomeItemDetail live(int status) {
        HomeItemDetail detail = new HomeItemDetail();
        detail.setLiveInfoForm(new LiveInfoForm(status, 0, 0));
        return detail;
    }

    /**
     * A grid detail of the given group. The grid test gives group 7 type 1 and group 8 type 0.
     */
    private static HomeItemDetail item(int groupId, int gridType) {
        HomeItemDetail detail = new HomeItemDetail();
        detail.setGroupId(groupId);
        detail.setGridType(gridType);
        return detail;
    }

    @Test
    public void preFilterDropsTheModulesTheSignedInHomePageMustNotShow() {
        HomeResponseData answer = new HomeResponseData();
        answer.setData(new ArrayList<>(Arrays.asList(
                module(687, 101, new HomeItemDetail()),          // new-user gift: gone once signed in
                module(1, 816, new HomeItemDetail()),            // recommendation flow: gone next to 817
                module(2, 817, new HomeItemDetail(), new HomeItemDetail()),
                module(3, 832, new HomeItemDetail()),            // brand columns: always gone
                module(4, 843, live(0)),                         // live card neither live nor a preview
                module(5, 843, live(1)))));                      // live now: kept

        // Filters the answer in place, so the test reads answer.getData() afterwards rather than a
        // return value.
        HomeDataPreHandUtilKt.preFilterData(answer, true, false, null);

        List<Integer> ids = new ArrayList<>();
        for (HomeDataBean bean : answer.getData()) {
            ids.add(bean.getId());
        }
        // Of six modules only ids 2 and 5 remain. The ids 687, 1, 3 and 4 are removed for the
        // reasons marked on each, and the survivors keep their order.
        assertEquals(Arrays.asList(2, 5), ids);
    }

    @Test
    public void aGridGroupBecomesItsFirstCardAndOneCardOfTheNextThree() {
        HomeItemDetail second = item(7, 1);
        // Group 7 has five details and group 8 has two, seven in all.
        HomeDataBean grid = module(9, 830, item(7, 1), second, item(7, 1), item(7, 1), item(7, 1),
                item(8, 0), item(8, 0));

        HomeDataPreHandUtilKt.handleProductGrid(grid);

        List<HomeItemDetail> cards = grid.getDetails();
        // Four cards remain: the first of group 7, one card wrapping the next three of group 7,
        // and both details of group 8. The fifth of group 7 is dropped.
        assertEquals(4, cards.size());
        // Card type 3 marks the lone first card, and type 1 the card that wraps three.
        assertEquals(3, cards.get(0).getCardType());
        assertEquals(1, cards.get(1).getCardType());
        // The wrapper is a new detail, not the second detail reused; its extendObj list holds
        // three details, with the second one first.
        assertNotSame(second, cards.get(1));
        List<?> inner = (List<?>) cards.get(1).getExtendObj();
        assertEquals(Arrays.asList(second), inner.subList(0, 1));
        assertEquals(3, inner.size());
        // positions run over all groups; the fifth card of the first group is dropped
        assertEquals(Arrays.asList(0, 4, 5), Arrays.asList(cards.get(0).getPosition(), cards.get(2).getPosition(),
                cards.get(3).getPosition()));
    }
}
