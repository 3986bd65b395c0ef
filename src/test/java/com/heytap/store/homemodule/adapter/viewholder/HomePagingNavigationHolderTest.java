/*
 * Checks that the paging navigation holder, bound to a module of three entries with the
 * picture-left lantern style, shows their titles in the order given. The holder is inflated from
 * its own layout and bound, its item view goes through StoreMyHolderTest.layOut, and
 * StoreMyHolderTest.titles then reads the titles for an ordered comparison.
 */
package com.heytap.store.homemodule.adapter.viewholder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.heytap.store.business.component.view.OStorePagingNavigation;
import com.heytap.store.homemodule.data.HomeDataBean;
import com.heytap.store.homemodule.data.HomeItemDetail;
import com.heytap.store.homemodule.data.HomeItemStyleInfo;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;
import com.platform.usercenter.store.me.adapter.StoreMyHolderTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The store home's lantern module: the holder hands the module's entries to the paging layout, which shows them in order. */
@RunWith(RobolectricTestRunner.class)
public class HomePagingNavigationHolderTest {

    @Test
    public void moduleEntriesShowInOrder() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated with a parent for layout params but not attached to it.
        HomePagingNavigationHolder holder = new HomePagingNavigationHolder(
                activity.getLayoutInflater().inflate(R.layout.pf_home_store_item_paging_navigation, new FrameLayout(activity), false),
                "Home", "oms");
        HomeItemStyleInfo style = new HomeItemStyleInfo();
        // The style is set from the TYPE_PIC_LEFT constant's type value, so the test follows that
        // constant if its number changes.
        style.setLanternStyle(OStorePagingNavigation.TYPE_PIC_LEFT.getType());
        HomeDataBean module = new HomeDataBean();
        module.setStyleInfo(style);
        // Only titles are set; the order here is the order expected on screen.
        module.setDetails(Arrays.asList(entry("Phones"), entry("Watches"), entry("Earbuds")));

        holder.bindData(module);
        // Layout runs after binding and before the titles are read.
        StoreMyHolderTest.layOut(holder.itemView);

        assertEquals(Arrays.asList("Phones", "Watches", "Earbuds"), StoreMyHolderTest.titles(holder.itemView));
    }

    private static HomeItemDetail entry(String title) {
        HomeItemDetail entry = new HomeItemDetail();
        entry.setTitle(title);
        return entry;
    }
}
