package com.platform.usercenter.vip.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;
import com.platform.usercenter.LocalAnswerServer;
import com.platform.usercenter.support.network.UCURLProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The device page holds its home fragment, which asks the member host for the page's data and lists its cards; the
 * maintenance and service rows keep their items when the page is shown again. Run in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.platform.usercenter.vip.ui.device")
public class VipDeviceActivityTest {

    /** One server for the class: the member network stack keeps the host it was first made with. */
    private static LocalAnswerServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalAnswerServer();
        System.setProperty(UCURLProvider.BASE_URL_PROPERTY, server.url());
    }

    @Before
    public void setUp() {
        server.answer("/api/client/v8.38/page-data", "{\"success\":true,\"code\":200,\"data\":{\"cardList\":[]}}");
        // As on a device without the battery app: its service can't be bound.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.oplus.battery.RemoteClientService");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(UCURLProvider.BASE_URL_PROPERTY);
        server.close();
    }

    @Test
    public void devicePageRequestsItsData() throws Exception {
        Robolectric.buildActivity(VipDeviceActivity.class).setup();
        LocalAnswerServer.settleUntil(() -> !server.requests.isEmpty());

        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST /api/client/v8.38/page-data ")));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void maintenanceAndServiceRowsKeepTheirItemsWhenThePageIsShownAgain() throws Exception {
        // As on a phone, the system has its update screen, so the maintenance row holds the update card too.
        ResolveInfo update = new ResolveInfo();
        update.activityInfo = new ActivityInfo();
        update.activityInfo.packageName = "com.android.settings";
        update.activityInfo.name = "com.android.settings.Settings";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("android.settings.SYSTEM_UPDATE_SETTINGS"), update);
        server.answer("/api/client/v8.38/page-data", "{\"success\":true,\"code\":200,\"data\":{\"cardList\":["
                + "{\"cardCode\":\"RECOMMENDATION\",\"subCardList\":[{\"title\":\"SYSTEM_UPDATE\"},"
                + "{\"title\":\"RECYCLE_ESTIMATE\",\"ext\":\"{\\\"title\\\":\\\"Trade in\\\"}\"}]},"
                + "{\"cardCode\":\"DEVICE_EXTRA_SERVICE\",\"subCardList\":[{\"title\":\"Repair\"},{\"title\":\"Screen care\"}]}]}}");
        ActivityController<VipDeviceActivity> controller = Robolectric.buildActivity(VipDeviceActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.ucvip_portal_fragment_vip_device_home_rv);
        LocalAnswerServer.settleUntil(() -> rows(list, R.id.ucvip_portal_device_module_service_rv) == 2);

        // Back on the page, the list is submitted again with the cards read anew.
        controller.pause().resume();
        LocalAnswerServer.settleUntil(() -> rows(list, R.id.ucvip_portal_fragment_vip_device_maintenance_rv) == 2
                && rows(list, R.id.ucvip_portal_device_module_service_rv) == 2);

        RecyclerView maintenance = shown(list, R.id.ucvip_portal_fragment_vip_device_maintenance_rv);
        RecyclerView services = shown(list, R.id.ucvip_portal_device_module_service_rv);
        assertEquals(2, maintenance.getChildCount());
        assertEquals("Trade in", ((TextView) maintenance.findViewById(R.id.ucvip_portal_device_recycle_phone_title)).getText().toString());
        assertEquals(2, services.getChildCount());
        assertEquals("Screen care", ((TextView) services.getChildAt(1).findViewById(R.id.ucvip_portal_item_device_service_item_title)).getText().toString());
    }

    private static int rows(RecyclerView list, int id) {
        RecyclerView row = shown(list, id);
        return row == null ? -1 : row.getChildCount();
    }

    /** The list with that id in the row the page shows now (not in a row on its way out). */
    private static RecyclerView shown(RecyclerView list, int id) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            View view = holder == null ? null : holder.itemView.findViewById(id);
            if (view != null) {
                return (RecyclerView) view;
            }
        }
        return null;
    }
}
