/*
 * Builds the ACK service under Robolectric and calls onHandleIntent directly with an op type and a
 * message whose rule has the form type@target. It then reads the next activity the application
 * started. A rule without the separator opens the app's main entry. A config-page rule rebuilds an
 * intent from its URI but confines it to this package. A deleted message starts nothing. One
 * credits-market rule opens a fixed deep link.
 */
package com.platform.usercenter.vip.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.router.RouteTableRegister;
import com.platform.usercenter.vip.net.entity.push.MessageEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push "read" rule type@target that the ACK service acts on. */
@RunWith(RobolectricTestRunner.class)
public class UCPushMsgACKServiceTest {
    /**
     * Extra that marks activities opened from a push; each launched intent in these tests is
     * expected to carry it as true.
     */
    private static final String FROM_PUSH = "com.usercenter.action.activity.FROM_PUSH";

    private Application app;
    private UCPushMsgACKService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        McBaseApp.init(app);
        RouteTableRegister.register(app);
        ARouter.init(app);
        // create() runs the service's onCreate before any test calls onHandleIntent.
        service = Robolectric.buildService(UCPushMsgACKService.class).create().get();
    }

    /**
     * Hands the service one push intent synchronously and returns the next started activity, or
     * null when none was started.
     */
    private Intent started(int opType, String rule) {
        Intent push = new Intent()
                .putExtra(UCBasePushMsgACKService.EXTRA_PUSH_USER_OP_TYPE, opType)
                .putExtra(UCBasePushMsgACKService.EXTRA_PUSH_MESSAGE_ENTITY, new MessageEntity("g1", rule));
        service.onHandleIntent(push);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aRuleWithoutTypeAndTargetOpensTheMainPage() {
        Intent intent = started(UCBasePushMsgACKService.OP_TYPE_USER_READ_MSG, "no-separator");

        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertEquals(app.getPackageName(), intent.getPackage());
        assertTrue(intent.getBooleanExtra(FROM_PUSH, false));
    }

    @Test
    public void aConfigPageRuleIsKeptInsideThisApp() {
        // An intent aimed at another app's component with a URI read grant; the assertions check
        // that both are removed.
        Intent foreign = new Intent("some.action")
                .setComponent(new ComponentName("other.app", "other.app.Page"))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Type 5 followed by the intent encoded as an intent: URI, which the service parses back.
        Intent intent = started(UCBasePushMsgACKService.OP_TYPE_USER_READ_MSG,
                "5@" + foreign.toUri(Intent.URI_INTENT_SCHEME));

        assertEquals("some.action", intent.getAction());
        // The component is cleared and the package is set to this app, so only this app can
        // resolve the intent; the read grant flag is cleared too.
        assertNull(intent.getComponent());
        assertEquals(app.getPackageName(), intent.getPackage());
        assertEquals(0, intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertTrue(intent.getBooleanExtra(FROM_PUSH, false));
    }

    @Test
    public void aDeletedMessageOpensNothing() {
        // The rule is well formed; only the delete op type makes the service start nothing.
        assertNull(started(UCBasePushMsgACKService.OP_TYPE_USER_DELETE_MSG, "1@1001"));
    }

    @Test
    public void aCreditsMarketMainRuleOpensTheStoreDeepLink() {
        Intent intent = started(UCBasePushMsgACKService.OP_TYPE_USER_READ_MSG, "4@1004");

        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("uc://platform.usercenter.com/heytap_store/deeplink", intent.getDataString());
    }
}
