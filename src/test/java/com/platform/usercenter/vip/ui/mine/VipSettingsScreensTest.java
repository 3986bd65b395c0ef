/*
 * Checks the settings screens by their titles, layout geometry and switch dialog text. One static
 * server is started once for the whole class. An answer added inside one test, like the
 * operating-resource answer, therefore stays registered for the tests that run after it. The
 * layout tests compare view edges (top, bottom, left, right) after setup, instead of reading
 * layout parameters.
 */
package com.platform.usercenter.vip.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.oplus.member.R;
import com.platform.usercenter.LocalAnswerServer;
import com.platform.usercenter.support.network.UCURLProvider;
import com.platform.usercenter.upgrade.ui.util.UIPrefUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings and the pages it opens: each toolbar shows the page's own name (the activity's label), the settings rows
 * and the feature switches place their views side by side, and switching off a built-in message category names its
 * whole description. Run in a sandbox of its own (the member network stack keeps its host).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.platform.usercenter.vip.ui.mine.adapter")
public class VipSettingsScreensTest {

    private static LocalAnswerServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalAnswerServer();
        // Only the tab list is answered here. The push-category request has no answer, which the
        // last test relies on.
        server.answer("/api/client/v8.35/tab/list", "{\"success\":true,\"code\":200,\"data\":{\"tabs\":["
                + "{\"tabId\":\"home\",\"tabName\":\"Home\",\"pageType\":\"HOME_PAGE\"},"
                + "{\"tabId\":\"mine\",\"tabName\":\"Me\",\"pageType\":\"PROFILE\"}]}}");
        System.setProperty(UCURLProvider.BASE_URL_PROPERTY, server.url());
        System.setProperty(AccountAgent.USER_PROPERTY, "alice");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(UCURLProvider.BASE_URL_PROPERTY);
        System.clearProperty(AccountAgent.USER_PROPERTY);
        server.close();
    }

    /**
     * Assumes each page has an androidx Toolbar with id toolbar. Any other page would fail with a
     * cast or null error here.
     */
    private static String toolbarTitle(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void eachToolbarShowsItsPagesName() {
        // Each page is launched on its own, and its toolbar must show the activity's label.
        assertEquals("Settings", toolbarTitle(Robolectric.buildActivity(VipSettingsActivity.class).setup().get()));
        assertEquals("Open source licences", toolbarTitle(Robolectric.buildActivity(VipVersionLicenseActivity.class).setup().get()));
        assertEquals("ICP filing", toolbarTitle(Robolectric.buildActivity(VipIcpActivity.class).setup().get()));
        assertEquals("Features", toolbarTitle(Robolectric.buildActivity(MineServicesControlActivity.class).setup().get()));
    }

    @Test
    public void settingsRowHasItsSubtitleUnderTheTitleAndTheArrowAtTheEnd() {
        VipSettingsActivity activity = Robolectric.buildActivity(VipSettingsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ucvip_portal_vip_activity_settings_rv);
        // Child 0 is the messages row and child 2 is the version row.
        View messages = list.getChildAt(0);
        View version = list.getChildAt(2);
        TextView title = version.findViewById(R.id.ucvip_portal_item_vip_settings_title);
        TextView subtitle = version.findViewById(R.id.ucvip_portal_item_vip_settings_subtitle);
        assertEquals("Version", title.getText().toString());
        // The subtitle must start at or below the title's bottom edge and share its left edge.
        assertTrue(subtitle.getTop() >= title.getBottom());
        assertEquals(title.getLeft(), subtitle.getLeft());
        View arrow = messages.findViewById(R.id.ucvip_portal_item_vip_settings_arrow);
        // The arrow must begin to the right of the title's end.
        assertTrue(arrow.getLeft() > messages.findViewById(R.id.ucvip_portal_item_vip_settings_title).getRight());
    }

    @Test
    public void versionRowSaysANewVersionIsAvailableAtItsEnd() {
        // The last upgrade check offered a version above the installed 87407.
        UIPrefUtil.setLastUpgradeVersion(RuntimeEnvironment.getApplication(), 87408);
        // 87408 is one above the installed 87407, so the version row must show its "New version
        // available" text.
        VipSettingsActivity activity = Robolectric.buildActivity(VipSettingsActivity.class).setup().get();
        ViewGroup version = (ViewGroup) ((RecyclerView) activity.findViewById(R.id.ucvip_portal_vip_activity_settings_rv)).getChildAt(2);
        TextView third = version.findViewById(R.id.ucvip_portal_item_vip_settings_third_title);
        assertEquals(View.VISIBLE, third.getVisibility());
        assertEquals("New version available", third.getText().toString());
        View titleColumn = (View) version.findViewById(R.id.ucvip_portal_item_vip_settings_title).getParent();
        // The extra text must sit to the right of the column holding the title.
        assertTrue(third.getLeft() >= titleColumn.getRight());
        // Its right edge must meet the left edge of the row's last child exactly.
        assertEquals(version.getChildAt(version.getChildCount() - 1).getLeft(), third.getRight());
    }

    @Test
    public void featureSwitchSitsAtTheEndOfItsNamesRow() throws Exception {
        MineServicesControlActivity activity = Robolectric.buildActivity(MineServicesControlActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ucvip_portal_vip_activity_setting_services);
        // Three children are awaited before the geometry is read.
        LocalAnswerServer.settleUntil(() -> list.getChildCount() == 3);
        View row = list.getChildAt(1);
        View name = row.findViewById(R.id.ucvip_portal_item_vip_mine_services_control_name);
        View toggle = row.findViewById(R.id.ucvip_portal_item_vip_mine_services_control_ns);
        View divider = row.findViewById(R.id.divider_line);
        // The toggle must start after the name's right edge, and the two must overlap vertically,
        // so they sit on one row.
        assertTrue(toggle.getLeft() >= name.getRight());
        assertTrue(toggle.getTop() < name.getBottom() && name.getTop() < toggle.getBottom());
        // The divider must sit below the name's container. Only the last row, child 2, hides its
        // divider.
        assertTrue(divider.getTop() >= ((View) name.getParent()).getBottom());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.divider_line).getVisibility());
    }

    @Test
    public void featuresPageListsTheMineServicesUnderTheTabs() throws Exception {
        // This answer stays on the shared server for any later test in the class.
        server.answer("/api/client/v8.35/operating-resource", "{\"success\":true,\"code\":200,\"data\":{\"functionItems\":["
                + "{\"serviceId\":\"NAMEPLATE\",\"serviceName\":\"Nameplate\"},"
                + "{\"serviceId\":\"WARRANTY_CARD\",\"serviceName\":\"Warranty card\"}]}}");
        MineServicesControlActivity activity = Robolectric.buildActivity(MineServicesControlActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ucvip_portal_vip_activity_setting_services);
        LocalAnswerServer.settleUntil(() -> list.getChildCount() > 4);

        // Child 4 is the first service from the answer, so four rows come before the served
        // services.
        TextView first = list.getChildAt(4).findViewById(R.id.ucvip_portal_item_vip_mine_services_control_name);
        assertEquals("Nameplate", first.getText().toString());
    }

    @Test
    public void switchingOffABuiltInCategoryNamesItsWholeDescription() throws Exception {
        // The server has no answer for the categories: the page lists the built-in ones.
        MinePushCategoryListActivity activity = Robolectric.buildActivity(MinePushCategoryListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ucvip_portal_vip_fragment_setting_rv);
        // With no category answer the page falls back to its built-in list. It has five rows, and
        // Promotions is the last, child 4.
        LocalAnswerServer.settleUntil(() -> list.getChildCount() == 5);
        View promotions = list.getChildAt(4);
        assertEquals("Promotions", ((TextView) promotions.findViewById(R.id.ucvip_portal_item_vip_mine_notification_name)).getText().toString());

        promotions.findViewById(R.id.ucvip_portal_item_vip_mine_notification_ns).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Built-in categories use their whole description in the message, not a shortened one.
        assertEquals("You will no longer get Offers, sales and events.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
