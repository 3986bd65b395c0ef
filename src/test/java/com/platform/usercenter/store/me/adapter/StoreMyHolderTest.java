/*
 * Checks lantern floors on the me page at three levels of the same view stack. StoreMyHolder binds
 * a LanternData that shows two items per page. OStorePagingNavigationLayout reports a click on an
 * item with that item's index. A horizontal scroll floor with no maximum count still shows its
 * items. Views are measured and laid out at 1080 px by layOut, and their titles are read by a
 * depth-first walk in titles.
 */
package com.platform.usercenter.store.me.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.business.component.action.PagingNavigationActionData;
import com.heytap.store.business.component.entity.OStoreDataBean;
import com.heytap.store.business.component.entity.OStoreItemDetail;
import com.heytap.store.business.component.entity.OStoreItemStyleInfo;
import com.heytap.store.business.component.view.OStorePagingNavigation;
import com.heytap.store.business.component.view.OStorePagingNavigationLayout;
import com.oplus.member.R;
import com.platform.usercenter.store.me.bean.HeaderInfo;
import com.platform.usercenter.store.me.bean.LanternData;
import com.platform.usercenter.store.me.bean.LanternDetailBean;
import com.platform.usercenter.store.me.bean.StyleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/** The "me" page's lantern floors: StoreMyHolder hands a floor to the paging layout, which shows its items and reports item clicks. */
@RunWith(RobolectricTestRunner.class)
public class StoreMyHolderTest {

    @Test
    public void floorShowsEachItemOnItsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        StoreMyHolder holder = StoreMyHolder.Companion.create(parent, activity);
        StyleInfo style = new StyleInfo("", "", 2, 1, 0, 0, 40);
        // Three items on a floor of two per page need ceil(3 / 2) = 2 pages: the first holds
        // Orders and Coupons, the second Points.
        LanternData floor = new LanternData(null, null, 0,
                Arrays.asList(detail("Orders"), detail("Coupons"), detail("Points")),
                new HeaderInfo(), "7", 0, "", 0, style, "My services");

        holder.bindData(floor);
        layOut(holder.itemView);

        // two per page: the pager holds two pages, the first shows the first two items
        RecyclerView pager = (RecyclerView) ((ViewGroup) holder.itemView.findViewById(R.id.store_navigation_vp)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getItemCount());
        // Only two titles are found, so after layout only the first page's items are in the view
        // tree.
        List<String> titles = titles(holder.itemView);
        assertEquals(Arrays.asList("Orders", "Coupons"), titles);
    }

    @Test
    public void itemClickReportsTheItemIndex() {
        OStorePagingNavigationLayout layout = new OStorePagingNavigationLayout(RuntimeEnvironment.getApplication());
        OStoreDataBean bean = new OStoreDataBean();
        OStoreItemStyleInfo style = new OStoreItemStyleInfo();
        // The lantern style is set from the enum's getType value; with it, the items are shown in
        // store_navigation_rv.
        style.setLanternStyle(OStorePagingNavigation.TYPE_PIC_LEFT.getType());
        bean.setStyleInfo(style);
        List<OStoreItemDetail> details = new ArrayList<>();
        for (String title : new String[] {"Orders", "Coupons", "Points"}) {
            OStoreItemDetail item = new OStoreItemDetail();
            item.setTitle(title);
            details.add(item);
        }
        bean.setDetails(details);
        List<PagingNavigationActionData> clicks = new ArrayList<>();

        // The click callback is a Kotlin function type, so the lambda must return Unit.INSTANCE;
        // the third argument is passed as null.
        layout.bindData(bean, action -> {
            clicks.add(action);
            return Unit.INSTANCE;
        }, null);
        layOut(layout);
        RecyclerView list = layout.findViewById(R.id.store_navigation_rv);
        assertEquals(Arrays.asList("Orders", "Coupons", "Points"), titles(list));
        // Clicking the third child should report pos 2, together with the action type asserted
        // below.
        list.getChildAt(2).performClick();

        assertEquals(1, clicks.size());
        assertEquals(512, clicks.get(0).getType());
        assertEquals(2, clicks.get(0).getPos());
    }

    @Test
    public void scrollFloorWithNoMaxCountShowsItsItems() {
        OStorePagingNavigationLayout layout = new OStorePagingNavigationLayout(RuntimeEnvironment.getApplication());
        OStoreDataBean bean = new OStoreDataBean();
        OStoreItemStyleInfo style = new OStoreItemStyleInfo();
        style.setLanternStyle(OStorePagingNavigation.TYPE_SCROLL_HORIZONTAL.getType());
        // The empty colour and picture strings give the style's optional fields a value without
        // content; fieldMaxNum is never set, so it keeps the bean's default.
        style.setFieldShowLine(1);
        style.setBackgroundColor("");
        style.setBackgroundPic("");
        style.setIndicatorColor("");
        style.setIndicatorPageColor("");
        bean.setStyleInfo(style);
        List<OStoreItemDetail> details = new ArrayList<>();
        for (String title : new String[] {"A", "B", "C", "D", "E", "F"}) {
            OStoreItemDetail item = new OStoreItemDetail();
            item.setTitle(title);
            details.add(item);
        }
        bean.setDetails(details);

        // fieldMaxNum 0 means no limit: the items are shown, not empty placeholders
        layout.bindData(bean, null, null);
        layOut(layout);
        List<String> titles = titles(layout.findViewById(R.id.recycler));
        // Only the first two titles are compared, which is enough to show real titles come first
        // and in order.
        assertEquals(Arrays.asList("A", "B"), titles.subList(0, 2));
    }

    private static LanternDetailBean detail(String title) {
        // Every field but the title is null, empty, false or zero, so the title is the only thing
        // that differs between items.
        return new LanternDetailBean(null, null, "", false, "", 0, 0, "", "", "", 0, false, null, title, false);
    }

    /** Measures and lays view out on a 1080 px wide screen. */
    public static void layOut(View view) {
        // Width is exact and height unspecified, so the view takes its natural height, and the
        // layout call then uses that height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The texts of every lantern title under root, in layout order (the home lantern test reads them too). */
    public static List<String> titles(View root) {
        List<String> titles = new ArrayList<>();
        collect(root, titles);
        return titles;
    }

    private static void collect(View view, List<String> titles) {
        // A title view adds its text and is not searched further; any other ViewGroup is searched
        // child by child in index order.
        if (view.getId() == R.id.store_navigation_item_title) {
            titles.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }
}
