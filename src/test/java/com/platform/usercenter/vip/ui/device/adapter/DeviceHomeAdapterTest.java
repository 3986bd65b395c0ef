/*
 * Robolectric tests that drive DeviceHomeAdapter by hand. Each test submits a list of card
 * objects, then calls getItemViewType, onCreateViewHolder and onBindViewHolder itself with a
 * FrameLayout as parent, without attaching a RecyclerView. The first test checks row kinds and the
 * nested service list. The second binds two storage cards into one row and then into a fresh row,
 * idling the main looper so the bar's fill finishes before it is read. Views are inflated through
 * a Material Components theme wrapper so the layouts' theme attributes resolve.
 */
package com.platform.usercenter.vip.ui.device.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;
import com.platform.usercenter.vip.net.entity.device.DeviceCommonItemVo;
import com.platform.usercenter.vip.net.entity.device.DeviceHomePhoneCardVo;
import com.platform.usercenter.vip.net.entity.device.DeviceModuleTitleVo;
import com.platform.usercenter.vip.net.entity.device.DeviceServiceModuleVo;
import com.platform.usercenter.vip.net.entity.device.DeviceStorageVo;
import com.platform.usercenter.vip.utils.device.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The device page draws each card in its own row kind; the service module drops "nav" here. */
@RunWith(RobolectricTestRunner.class)
public class DeviceHomeAdapterTest {

    /**
     * Builds a service entry whose name and title are the same string; the test matches on name.
     */
    private static DeviceCommonItemVo service(String name) {
        DeviceCommonItemVo item = new DeviceCommonItemVo();
        item.name = name;
        item.title = name;
        return item;
    }

    @Test
    public void cardsPickTheirRowsAndTheServiceModuleDropsNavigationWhenItIsUnavailable() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        DeviceServiceModuleVo services = new DeviceServiceModuleVo();
        // A mutable ArrayList with "nav" first and "repair" second, so the test can see that
        // binding filters what is shown but leaves this list as it was.
        services.dataList = new ArrayList<>(Arrays.asList(service("nav"), service("repair")));
        DeviceHomeAdapter<Object> adapter = new DeviceHomeAdapter<>(context, new ArrayList<>());
        adapter.submitList(new ArrayList<>(Arrays.asList(new DeviceHomePhoneCardVo(),
                new DeviceModuleTitleVo("Services"), services)));
        FrameLayout parent = new FrameLayout(context);

        assertEquals(3, adapter.getItemCount());
        // The phone card at position 0 maps to view type 1, the only type number this test pins
        // down.
        assertEquals(1, adapter.getItemViewType(0));
        // The title row is created from its own view type and bound at position 1, which fills the
        // module title text.
        RecyclerView.ViewHolder title = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(title, 1);
        assertEquals("Services", ((TextView) title.itemView.findViewById(R.id.ucvip_portal_device_module_title)).getText().toString());

        RecyclerView.ViewHolder module = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        adapter.onBindViewHolder(module, 2);
        // The module row holds a nested list whose adapter is a DeviceServiceItemAdapter; after
        // the bind it holds only "repair", because "nav" is dropped in this environment.
        RecyclerView rows = module.itemView.findViewById(R.id.ucvip_portal_device_module_service_rv);
        assertTrue(rows.getAdapter() != null);
        List<DeviceCommonItemVo> shown = ((DeviceServiceItemAdapter) rows.getAdapter()).getItems();
        assertEquals(1, shown.size());
        assertEquals("repair", shown.get(0).name);
        // The card itself keeps "nav", so a later bind checks it again.
        assertEquals(2, services.dataList.size());
    }

    /**
     * Total 100 and available 100 minus used, so storage(50) leaves 50 free and storage(90) leaves
     * 10; the bar is expected to read the used figure, 50 or 90.
     */
    private static DeviceStorageVo storage(long used) {
        StorageUtil.StorageInfo info = new StorageUtil.StorageInfo();
        info.totalSize = 100;
        info.availableSize = 100 - used;
        return new DeviceStorageVo(info);
    }

    @Test
    public void theStorageCardShowsTheLatestFiguresInTheRowOnScreen() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        DeviceHomeAdapter<Object> adapter = new DeviceHomeAdapter<>(context, new ArrayList<>());
        // Both storage cards share one view type, so a single holder can be bound to either
        // position.
        adapter.submitList(new ArrayList<>(Arrays.asList(storage(50), storage(90))));
        FrameLayout parent = new FrameLayout(context);

        // Fresher figures reach the same row while its bar is still filling.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        // Position 0 and then position 1 are bound into the same holder before any time passes;
        // after two seconds the second bind's figure, 90, must be the one shown.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // idleFor moves the main looper's clock on by two seconds so delayed steps of the bar's
        // fill run to the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(90, ((ProgressBar) row.itemView.findViewById(R.id.ucvip_portal_device_storage_progress)).getProgress());

        // A new row, as after the list is submitted again, gets the card's figures too.
        RecyclerView.ViewHolder next = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        // A fresh holder bound at position 0 must show 50, so the earlier rebind to 90 has not
        // carried over to new rows.
        adapter.onBindViewHolder(next, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(50, ((ProgressBar) next.itemView.findViewById(R.id.ucvip_portal_device_storage_progress)).getProgress());
        // The used-size text is compared with what the card's own storageVo formats for this
        // context, so the test doesn't depend on the unit format.
        assertEquals(((DeviceStorageVo) adapter.getItems().get(0)).storageVo.getUsedSizeString(context),
                ((TextView) next.itemView.findViewById(R.id.ucvip_portal_device_storage_user_size)).getText().toString());
    }
}
