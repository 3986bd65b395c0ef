/*
 * Checks that a live reservation holder shows the book text after it is reused: it is bound first
 * to a room whose planned start is already past its own "now" time, then to a room an hour ahead,
 * both with status 0 and both on the same holder, and the button's text is compared with the book
 * string resource.
 */
package com.heytap.store.homemodule.adapter.viewholder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.store.homemodule.data.LiveInfoForm;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home live card: a room still ahead and not booked offers the book button. */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveReservationItemViewHolderTest {

    @Test
    public void upcomingRoomAfterExpiredOneOffersBooking() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeLiveReservationItemViewHolder holder = new HomeLiveReservationItemViewHolder(
                activity.getLayoutInflater().inflate(R.layout.pf_home_live_reservation_item_normal_one, new FrameLayout(activity), false),
                "Home", "oms", 1);
        // Planned start 1 000 ms against now 2 000 ms, so this room's start is one second in the
        // past.
        holder.bindData(room(1_000L, 2_000L));

        // 3 600 000 ms is one hour, well after the 2 000 ms "now"; reusing the holder means
        // nothing from the past room's bind may carry over.
        holder.bindData(room(3_600_000L, 2_000L));

        TextView button = holder.itemView.findViewById(R.id.live_reservation_bt);
        // The expected text comes from the string resource, so the check holds in any locale.
        assertEquals(activity.getString(R.string.pf_home_book), button.getText().toString());
    }

    /**
     * Each room supplies its own current time in milliseconds, so the outcome doesn't depend on
     * the device clock.
     */
    private static LiveInfoForm room(long planStartTime, long nowTime) {
        LiveInfoForm room = new LiveInfoForm();
        room.setStatus(0);
        room.setTitle("Launch");
        room.setPlanStartTime(planStartTime);
        room.setNowTime(nowTime);
        return room;
    }
}
