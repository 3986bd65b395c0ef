/*
 * Checks that a seckill product row hides its old-price view when the bound product has no
 * original price; the holder comes straight from onCreateViewHolder and is filled by setContent
 * without any list.
 */
package com.heytap.store.homemodule.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.heytap.store.homemodule.data.BusinessDetail;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The seckill card's product rows: a product with no original price shows no struck old price. */
@RunWith(RobolectricTestRunner.class)
public class SecKillCardAdapterTest {

    @Test
    public void noOriginalPriceHidesOldPrice() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SecKillCardAdapter adapter = new SecKillCardAdapter();
        SecKillCardAdapter.SecKillProductViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);

        // Only the second of the four string arguments is non-empty, so the row is expected to
        // treat the product as having no original price.
        holder.setContent(new BusinessDetail("", "99", "", ""));

        // GONE rather than INVISIBLE, so the hidden price also takes no room in the row.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.seckill_product_old_price).getVisibility());
    }
}
