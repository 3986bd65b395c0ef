package com.platform.usercenter.vip.ui.device.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;
import com.platform.usercenter.vip.net.entity.device.DeviceCommonItemVo;
import com.platform.usercenter.vip.net.entity.device.DeviceHomePhoneCardVo;
import com.platform.usercenter.vip.net.entity.device.DeviceModuleTitleVo;
import com.platform.usercenter.vip.net.entity.device.DeviceServiceModuleVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The device page draws each card in its own row kind; the service module drops "nav" here. */
@RunWith(RobolectricTestRunner.class)
public class DeviceHomeAdapterTest {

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
        services.dataList = new ArrayList<>(Arrays.asList(service("nav"), service("repair")));
        DeviceHomeAdapter<Object> adapter = new DeviceHomeAdapter<>(context, new ArrayList<>());
        adapter.submitList(new ArrayList<>(Arrays.asList(new DeviceHomePhoneCardVo(),
                new DeviceModuleTitleVo("Services"), services)));
        FrameLayout parent = new FrameLayout(context);

        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        RecyclerView.ViewHolder title = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(title, 1);
        assertEquals("Services", ((TextView) title.itemView.findViewById(R.id.ucvip_portal_device_module_title)).getText().toString());

        RecyclerView.ViewHolder module = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        adapter.onBindViewHolder(module, 2);
        RecyclerView rows = module.itemView.findViewById(R.id.ucvip_portal_device_module_service_rv);
        assertTrue(rows.getAdapter() != null);
        List<DeviceCommonItemVo> shown = ((DeviceServiceItemAdapter) rows.getAdapter()).getItems();
        assertEquals(1, shown.size());
        assertEquals("repair", shown.get(0).name);
        // The card itself keeps "nav", so a later bind checks it again.
        assertEquals(2, services.dataList.size());
    }
}
