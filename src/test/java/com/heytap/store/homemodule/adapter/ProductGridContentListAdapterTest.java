/*
 * Checks that rebinding a product grid stack with fewer entries than before blanks the card left
 * over from the earlier bind. One holder is bound twice through the adapter, first with a
 * two-product stack and then with a one-product stack, as a recycled row would be. Titles are then
 * read from the holder's child cards, so the test relies on the item view being a ViewGroup whose
 * children are the cards in entry order.
 */
package com.heytap.store.homemodule.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.store.homemodule.data.HomeItemDetail;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The product grid's stacked cards: each card shows the entry of the module as it is now. */
@RunWith(RobolectricTestRunner.class)
public class ProductGridContentListAdapterTest {

    @Test
    public void rebindWithFewerEntriesClearsTheSpareCard() {
        // The platform context holder is set to the Robolectric application before any adapter
        // code runs.
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProductGridContentListAdapter adapter = new ProductGridContentListAdapter();
        // The adapter's data is a list of grid items; here it is a single stack item carrying two
        // products.
        adapter.setData(Collections.singletonList(stack(product("Phone"), product("Watch"))), "Home", "1", "Grid");
        ProductGridContentListAdapter.BaseProductGridViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        // The same holder is reused with a one-entry stack, so anything left from the first bind
        // stays visible unless the bind clears it.
        adapter.setData(Collections.singletonList(stack(product("Earbuds"))), "Home", "1", "Grid");
        adapter.onBindViewHolder(holder, 0);

        ViewGroup cards = (ViewGroup) holder.itemView;
        assertEquals("Earbuds", ((TextView) cards.getChildAt(0).findViewById(R.id.product_grid_title)).getText().toString());
        // The second card must read empty, not the stale "Watch" from the first bind.
        assertEquals("", ((TextView) cards.getChildAt(1).findViewById(R.id.product_grid_title)).getText().toString());
    }

    /**
     * The stack item has gridType 2 and cardType 2, and its extendObj holds the card entries in
     * the order given.
     */
    private static HomeItemDetail stack(HomeItemDetail... cards) {
        HomeItemDetail item = new HomeItemDetail();
        item.setGridType(2);
        item.setCardType(2);
        item.setExtendObj(Arrays.asList(cards));
        return item;
    }

    private static HomeItemDetail product(String title) {
        HomeItemDetail detail = new HomeItemDetail();
        detail.setTitle(title);
        return detail;
    }
}
