/*
 * Two tests on a goods row holder and its HorMultiGoodsAdapter. A fresh activity, row layout,
 * adapter and holder sharing that adapter are built before each test; each test binds a
 * HomeDataBean through the holder and checks the adapter. The first checks item count, weight
 * taken from seq, module name, product class id taken from the module id as text, and the
 * simple-style flag driven by the style's card type, then binds a card directly and reads its
 * title. It then rebinds with no style and seq 0. The second binds one card to a product with a
 * picture, then to one without, and expects the shown drawable to change.
 */
package com.heytap.store.homemodule.adapter.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.base.widget.recyclerview.BaseRViewHolder;
import com.heytap.store.homemodule.adapter.HorMultiGoodsAdapter;
import com.heytap.store.homemodule.data.HomeDataBean;
import com.heytap.store.homemodule.data.HomeItemDetail;
import com.heytap.store.homemodule.data.HomeItemStyleInfo;
import com.oplus.member.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A goods row module: the holder hands its products, weight and module to the row's adapter, picks the simple
 * card style unless the module asks for the standard one (card type other than 2), and the row's cards show
 * their product's title.
 */
@RunWith(RobolectricTestRunner.class)
public class HorMultiGoodsViewHolderTest {

    /**
     * These fields are shared by the tests and rebuilt before each one, so no state passes from
     * one test to the next.
     */
    private AppCompatActivity activity;
    private View itemView;
    private HorMultiGoodsAdapter adapter;
    private HorMultiGoodsViewHolder holder;

    @Before
    public void buildRow() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Inflated with no parent, so the row isn't attached to any view.
        itemView = LayoutInflater.from(activity).inflate(R.layout.pf_home_hor_multi_good_layout, null, false);
        // View type 811 and the value 2 are given to both the adapter and the holder, keeping the
        // two in step.
        adapter = new HorMultiGoodsAdapter(activity, 811, 2, false, "tab", "oms", "", true, false);
        // The holder is handed this adapter so binds made through the holder can be checked on the
        // adapter itself.
        holder = new HorMultiGoodsViewHolder(itemView, adapter,
                new LinearLayoutManager(activity), null, 811, 2, "tab", false, "oms", false);
    }

    @Test
    public void rowHandsItsModuleToTheAdapterAndCardsShowTheirProducts() {
        HomeItemDetail phone = new HomeItemDetail();
        phone.setTitle("Phone A");
        HomeItemDetail watch = new HomeItemDetail();
        watch.setTitle("Watch B");
        HomeDataBean module = new HomeDataBean();
        module.setTitle("New arrivals");
        module.setId(9);
        module.setSeq(4);
        module.setDetails(Arrays.asList(phone, watch));
        HomeItemStyleInfo style = new HomeItemStyleInfo();
        style.setCardType(1);
        module.setStyleInfo(style);
        holder.bindData(module);

        assertEquals(2, adapter.getItemCount());
        // Weight follows the module's seq of 4.
        assertEquals(4, adapter.getWeight());
        assertEquals("New arrivals", adapter.getModuleName());
        // The numeric id 9 comes back as the text "9".
        assertEquals("9", adapter.getProductClassId());
        // Card type 1 is not 2, so the standard card style is chosen.
        assertFalse(adapter.isSimpleStyle());

        RecyclerView row = itemView.findViewById(R.id.id_goods_grid_view);
        // The card is created and bound directly on the adapter, without laying out the row.
        BaseRViewHolder<HomeItemDetail> card = adapter.onCreateViewHolder(row, 811);
        // Position 1 is the second detail, so the card must show "Watch B".
        adapter.onBindViewHolder(card, 1);
        assertTrue(card instanceof ProductCardViewHolder);
        assertEquals("Watch B", ((TextView) card.itemView.findViewById(R.id.base_card_product_name)).getText().toString());

        // The same module is rebound with no style info and seq 0: with no card type the simple
        // style is chosen, and the weight drops to 0.
        module.setStyleInfo(null);
        module.setSeq(0);
        holder.bindData(module);
        assertTrue(adapter.isSimpleStyle());
        assertEquals(0, adapter.getWeight());
    }

    @Test
    public void aCardReboundToAProductWithoutPictureDropsThePreviousPicture() throws InterruptedException {
        HomeItemDetail phone = new HomeItemDetail();
        // An android.resource URI points at a packaged drawable, so loading needs no network.
        phone.setPic("android.resource://" + activity.getPackageName() + "/" + R.drawable.cry_emoji);
        HomeDataBean module = new HomeDataBean();
        // The second detail has no picture at all.
        module.setDetails(Arrays.asList(phone, new HomeItemDetail()));
        holder.bindData(module);

        BaseRViewHolder<HomeItemDetail> card = adapter.onCreateViewHolder(itemView.findViewById(R.id.id_goods_grid_view), 811);
        // The card is put in the activity's window, and the main looper is run so pending work
        // completes before binding.
        activity.setContentView(card.itemView);
        shadowOf(Looper.getMainLooper()).idle();
        adapter.onBindViewHolder(card, 0);
        ImageView image = card.itemView.findViewById(R.id.base_card_product_image);
        // The picture is decoded on the image loader's threads: wait (5 s at most) until it is shown.
        for (int i = 0; i < 100 && image.getDrawable() instanceof ColorDrawable; i++) {
            // Each pass waits 50 ms and runs the main looper so results posted from the loader's
            // threads are applied; 100 passes give the 5 s limit.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // While the image still holds a ColorDrawable the picture hasn't arrived; this captures
        // whatever was shown when the wait ended.
        Drawable phonePicture = image.getDrawable();
        // Fails if the loop ran out before the picture arrived.
        assertFalse(phonePicture instanceof ColorDrawable);
        adapter.onBindViewHolder(card, 1);
        // Only instance identity is checked: after binding the picture-less product, the image
        // must no longer hold the phone's drawable.
        assertNotSame(phonePicture, image.getDrawable());
    }
}
