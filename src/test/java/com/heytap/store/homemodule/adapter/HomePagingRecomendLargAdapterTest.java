/*
 * Builds the adapter from a list of home cards and a fixed item config, creates one view holder
 * inside a new activity's FrameLayout, binds it at a position, and reads the texts of the card's
 * views. The first test binds position 7 of three cards in the looping list; the second uses a
 * single card and checks that a third title and a market price text are shown as given. The Before
 * method initializes the store's context helper for every test.
 */
package com.heytap.store.homemodule.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.homemodule.data.GoodsActivityInfo;
import com.heytap.store.homemodule.data.GoodsDetailInfo;
import com.heytap.store.homemodule.data.HomeItemDetail;
import com.heytap.store.homemodule.data.ItemConfig;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.store.product_support.data.protobuf.VipDiscounts;
import com.oplus.member.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The home recommend module's large cards: a looping list on a phone, each card with its title, marketing text and price. */
@RunWith(RobolectricTestRunner.class)
public class HomePagingRecomendLargAdapterTest {

    @Before
    public void storeContext() {
        // the store's start (StorePlatformInit) hands the application to the store helpers
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loopingPositionShowsTheCardAtItsRealIndex() {
        GoodsDetailInfo goods = new GoodsDetailInfo();
        // The VIP discount gives the label and the amount that open the marketing line.
        goods.setVipDiscounts(new VipDiscounts("VIP", "99"));
        goods.setActivityList(Arrays.asList(new GoodsActivityInfo(1, "Gift"), new GoodsActivityInfo(2, "Free ship")));
        goods.setPrice("199");
        List<HomeItemDetail> cards = Arrays.asList(card("Phone", null), card("Watch", goods), card("Buds", null));
        HomePagingRecomendLargAdapter adapter = adapter(cards);

        // a phone loops over more than one card without end
        assertEquals(Integer.MAX_VALUE, adapter.getItemCount());
        // In a looping list of three cards, position 7 maps to index 7 % 3 = 1, the Watch card.
        View item = bind(adapter, 7);

        assertEquals("Watch", text(item, R.id.tv_product_name));
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_product_name).getVisibility());
        // The marketing line joins the VIP label and amount, then each activity name, with " | ".
        assertEquals("VIP99 | Gift | Free ship", text(item, R.id.tv_product_marketing));
        // A plain price gets the ¥ sign in front.
        assertEquals("¥199", text(item, R.id.tv_price));
    }

    @Test
    public void thirdTitleReplacesTheComposedMarketingText() {
        GoodsDetailInfo goods = new GoodsDetailInfo();
        goods.setThirdTitle("Limited offer");
        goods.setActivityList(Arrays.asList(new GoodsActivityInfo(1, "Gift")));
        goods.setMarketPrice("Coming soon");
        HomePagingRecomendLargAdapter adapter = adapter(Arrays.asList(card("Phone", goods)));

        // A single card does not loop, so the count is exactly 1.
        assertEquals(1, adapter.getItemCount());
        View item = bind(adapter, 0);

        assertEquals("Limited offer", text(item, R.id.tv_product_marketing));
        // a market price text is shown as it is, without the currency symbol
        assertEquals("Coming soon", text(item, R.id.tv_price));
    }

    private static HomePagingRecomendLargAdapter adapter(List<HomeItemDetail> cards) {
        return new HomePagingRecomendLargAdapter(cards, new ItemConfig(null, true, false, true), "Picks", "Home", "7", "oms", 3);
    }

    private static View bind(HomePagingRecomendLargAdapter adapter, int position) {
        // Each call builds a new activity to give the parent its context, so binds share no views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Passing null goods gives a card with only its title set.
     */
    private static HomeItemDetail card(String title, GoodsDetailInfo goods) {
        HomeItemDetail card = new HomeItemDetail();
        card.setTitle(title);
        card.setGoodsForm(goods);
        return card;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
