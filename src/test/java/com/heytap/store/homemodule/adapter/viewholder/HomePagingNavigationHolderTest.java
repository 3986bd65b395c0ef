package com.heytap.store.homemodule.adapter.viewholder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.store.business.component.view.OStorePagingNavigation;
import com.heytap.store.homemodule.data.HomeDataBean;
import com.heytap.store.homemodule.data.HomeItemDetail;
import com.heytap.store.homemodule.data.HomeItemStyleInfo;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The store home's lantern module: the holder hands the module's entries to the paging layout, which shows them in order. */
@RunWith(RobolectricTestRunner.class)
public class HomePagingNavigationHolderTest {

    @Test
    public void moduleEntriesShowInOrder() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomePagingNavigationHolder holder = new HomePagingNavigationHolder(
                activity.getLayoutInflater().inflate(R.layout.pf_home_store_item_paging_navigation, new FrameLayout(activity), false),
                "Home", "oms");
        HomeItemStyleInfo style = new HomeItemStyleInfo();
        style.setLanternStyle(OStorePagingNavigation.TYPE_PIC_LEFT.getType());
        HomeDataBean module = new HomeDataBean();
        module.setStyleInfo(style);
        module.setDetails(Arrays.asList(entry("Phones"), entry("Watches"), entry("Earbuds")));

        holder.bindData(module);
        View view = holder.itemView;
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());

        List<String> titles = new ArrayList<>();
        collect(view, titles);
        assertEquals(Arrays.asList("Phones", "Watches", "Earbuds"), titles);
    }

    private static HomeItemDetail entry(String title) {
        HomeItemDetail entry = new HomeItemDetail();
        entry.setTitle(title);
        return entry;
    }

    private static void collect(View view, List<String> titles) {
        if (view.getId() == R.id.store_navigation_item_title) {
            titles.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }
}
