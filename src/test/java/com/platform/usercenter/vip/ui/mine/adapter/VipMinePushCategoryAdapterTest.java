/*
 * Checks VipMinePushCategoryAdapter's view types and switch state, one position at a time. The
 * bind helper creates a fresh holder for each position and binds it, so no recycling is involved.
 * Row 0 is a plain string shown as the title. Rows 1 and 2 are entities with displayType 3 and 1,
 * both with switchStatus true. This isolates how displayType changes the switch state and whether
 * it can be clicked.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity;
import com.platform.usercenter.vip.ui.mine.MinePushCategoryListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The push settings list: the title row, then one switch row per category; the switch follows
 * the display type (3 normal: the category's state, clickable; 1 notifications off: off and
 * locked) and only the last row drops its divider.
 */
@RunWith(RobolectricTestRunner.class)
public class VipMinePushCategoryAdapterTest {

    /**
     * The same name is used as both category and title.
     */
    private static MineNotificationEntity category(String name, boolean on, int displayType) {
        MineNotificationEntity entity = new MineNotificationEntity();
        entity.category = name;
        entity.title = name;
        entity.switchStatus = on;
        entity.displayType = displayType;
        return entity;
    }

    /**
     * The parent only supplies layout parameters for inflation. The holder is never attached to
     * it.
     */
    private static View bind(VipMinePushCategoryAdapter adapter, FrameLayout parent, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void titleThenSwitchRowsFollowingTheDisplayType() {
        // The rows are inflated under a MaterialComponents theme context, not the bare
        // application.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        List<Object> rows = new ArrayList<>(Arrays.asList("Notices",
                category("orders", true, 3), category("offers", true, 1)));
        // The same list goes to the constructor and to submitList, so either source gives the
        // adapter the three rows.
        VipMinePushCategoryAdapter adapter = new VipMinePushCategoryAdapter(context, rows,
                new MinePushCategoryListFragment());
        adapter.submitList(rows);
        FrameLayout parent = new FrameLayout(context);

        View title = bind(adapter, parent, 0);
        View normal = bind(adapter, parent, 1);
        View locked = bind(adapter, parent, 2);

        assertEquals("Notices", ((TextView) title.findViewById(R.id.ucvip_portal_item_vip_mine_notification_title)).getText().toString());
        CompoundButton normalSwitch = normal.findViewById(R.id.ucvip_portal_item_vip_mine_notification_ns);
        CompoundButton lockedSwitch = locked.findViewById(R.id.ucvip_portal_item_vip_mine_notification_ns);
        // displayType 3 with switchStatus true gives a checked switch the user can click.
        assertTrue(normalSwitch.isChecked());
        assertTrue(normalSwitch.isClickable());
        // displayType 1 forces the switch off and not clickable, even though this category's
        // switchStatus is true.
        assertFalse(lockedSwitch.isChecked());
        assertFalse(lockedSwitch.isClickable());
        assertEquals(View.VISIBLE, normal.findViewById(R.id.divider_line).getVisibility());
        // Only the last row, position 2, hides its divider.
        assertEquals(View.GONE, locked.findViewById(R.id.divider_line).getVisibility());
    }
}
