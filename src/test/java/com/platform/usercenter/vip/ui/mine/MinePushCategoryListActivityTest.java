/*
 * Tests the push-category settings page against a local answer server. startServer registers the
 * category answer and sets the base URL and account user properties, and stopServer clears both.
 * Each test launches the activity, then uses settleUntil to wait until the list holds the expected
 * rows. The list has a title row at index 0 and one switch row per category, so Promotions is
 * child 1.
 */
package com.platform.usercenter.vip.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.oplus.member.R;
import com.platform.usercenter.LocalAnswerServer;
import com.platform.usercenter.support.network.UCURLProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings > Messages: the page holds its fragment, which asks the member host for the push categories and lists
 * them; switching one off asks first, naming the category. Run in a sandbox of its own (the member network stack
 * keeps its host).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.platform.usercenter.vip.ui.mine")
public class MinePushCategoryListActivityTest {

    /**
     * A new server is made for each test and closed in stopServer.
     */
    private LocalAnswerServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalAnswerServer();
        // The path contains a double slash and is matched exactly as written. The first test also
        // checks that the request line starts with POST and this path.
        server.answer("/api/client//v8.29/push-category/query-switch", "{\"success\":true,\"code\":200,\"data\":["
                + "{\"category\":\"PROMOTIONS\",\"switchStatus\":true,\"title\":\"Promotions\",\"desc\":\"接收优惠活动\"},"
                + "{\"category\":\"SERVICE\",\"switchStatus\":false,\"title\":\"Service notices\",\"desc\":\"接收维修通知\"}]}");
        System.setProperty(UCURLProvider.BASE_URL_PROPERTY, server.url());
        // Sets the account user that AccountAgent reads. It is cleared in stopServer next to the
        // base URL.
        System.setProperty(AccountAgent.USER_PROPERTY, "alice");
    }

    @After
    public void stopServer() {
        System.clearProperty(UCURLProvider.BASE_URL_PROPERTY);
        System.clearProperty(AccountAgent.USER_PROPERTY);
        server.close();
    }

    @Test
    public void fragmentLoadsTheCategoriesAndNamesTheOneSwitchedOff() throws Exception {
        MinePushCategoryListActivity activity = Robolectric.buildActivity(MinePushCategoryListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ucvip_portal_vip_fragment_setting_rv);
        // Three rows means the title row plus the two categories from the answer. Both the adapter
        // count and the laid-out child count must reach 3.
        LocalAnswerServer.settleUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);

        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST /api/client//v8.29/push-category/query-switch ")));
        TextView name = list.getChildAt(1).findViewById(R.id.ucvip_portal_item_vip_mine_notification_name);
        assertEquals("Promotions", name.getText().toString());

        list.getChildAt(1).findViewById(R.id.ucvip_portal_item_vip_mine_notification_ns).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The question's title is built from the category's title, so "Promotions" gives "Turn off
        // Promotions?".
        assertEquals("Turn off Promotions?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The message takes the category's desc without its leading 接收. "接收优惠活动" becomes "You will
        // no longer get 优惠活动."
        assertEquals("You will no longer get 优惠活动.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theListShowsWhileTheAppChannelIsNotCreatedYet() throws Exception {
        // The "usercenter" channel is deleted before launch. The list must still load more than
        // the title row while that channel is missing.
        RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).deleteNotificationChannel("usercenter");
        MinePushCategoryListActivity activity = Robolectric.buildActivity(MinePushCategoryListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ucvip_portal_vip_fragment_setting_rv);
        LocalAnswerServer.settleUntil(() -> list.getAdapter().getItemCount() > 1);

        assertTrue(list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void backOnTheQuestionLeavesTheSwitchOn() throws Exception {
        MinePushCategoryListActivity activity = Robolectric.buildActivity(MinePushCategoryListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ucvip_portal_vip_fragment_setting_rv);
        LocalAnswerServer.settleUntil(() -> list.getChildCount() == 3);
        CompoundButton promotions = list.getChildAt(1).findViewById(R.id.ucvip_portal_item_vip_mine_notification_ns);

        promotions.performClick();
        // Cancelling the dialog stands in for pressing back. The looper is idled so the cancel
        // handling runs before the switch is read.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        // Promotions started with switchStatus true, so a declined question must leave it checked.
        assertTrue(promotions.isChecked());
    }
}
