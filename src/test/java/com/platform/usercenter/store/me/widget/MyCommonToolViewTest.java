/*
 * Checks how MyCommonToolView pages a floor's tools. With fieldNumPerLine 2 and fieldShowLine 1, a
 * page holds two tools, so three tools make two pages: a and b on the first, and c plus one blank
 * slot on the second.
 */
package com.platform.usercenter.store.me.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.platform.usercenter.store.me.bean.LanternData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "me" page's common tools: paged into full pages, the short last one filled with blank slots. */
@RunWith(RobolectricTestRunner.class)
public class MyCommonToolViewTest {

    @Test
    public void twoPagesOfTwoGetTheirShortLastPageFilled() {
        MyCommonToolView view = new MyCommonToolView(RuntimeEnvironment.getApplication());
        LanternData tools = new Gson().fromJson("{\"headerInfo\":{\"title\":\"Tools\"},"
                + "\"styleInfo\":{\"fieldNumPerLine\":2,\"fieldShowLine\":1},"
                + "\"details\":[{\"title\":\"a\"},{\"title\":\"b\"},{\"title\":\"c\"}]}", LanternData.class);

        view.refrenshCommonToolView(tools);

        // The padded second page holds two entries like a full page, and its second entry is the
        // blank, flagged by isSpce.
        assertEquals(2, view.getToolList().size());
        assertEquals(2, view.getToolList().get(1).getCommonToolListBean().size());
        assertTrue(view.getToolList().get(1).getCommonToolListBean().get(1).isSpce());
    }
}
