/*
 * Turns push payloads into real notifications and reads them back through Robolectric's shadow of
 * the notification manager. Plain pushes go through PushNotificationCreator with a PushEntity
 * whose last value becomes the notification id. Button pushes go through
 * ButtonPushNotificationCreator with no entity and land under id 0. Firebase messages enter
 * through the messaging service's onMessageReceived. Taps are simulated by sending a
 * notification's PendingIntents and draining the main looper, and then the data URI of the started
 * activity is compared.
 */
package com.platform.usercenter.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.messaging.FirebaseMessagingServiceImp;
import com.platform.usercenter.push.notification.ButtonNotificationBean;
import com.platform.usercenter.push.notification.ButtonPushNotificationCreator;
import com.platform.usercenter.push.notification.NotificationBean;
import com.platform.usercenter.push.notification.PushNotificationCreator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

/** Push messages become notifications: under the push's id, with a button whose tap removes it and opens its link, and Firebase's with their title. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private static final String LINK = "intent://platform.usercenter.com/mine#Intent;scheme=uc;end";
    private Context context;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        McBaseApp.init(context);
        // Every test reads posted notifications from this shadow of the system
        // NotificationManager.
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void aPushIsShownUnderItsIdWithItsLink() {
        NotificationBean bean = new NotificationBean();
        bean.title = "Points";
        bean.content = "You got 5 points";
        bean.linkedUrl = LINK;

        // The PushEntity's 42 is the id the notification is posted under, as getNotification(42)
        // shows.
        PushNotificationCreator.INSTANCE.showNotification(bean, new PushEntity("credits", "", 42));

        Notification shown = notifications.getNotification(42);
        assertEquals("Points", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("You got 5 points", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(shown.contentIntent);
    }

    @Test
    public void theButtonRemovesTheNotificationAndOpensItsLink() throws Exception {
        ButtonNotificationBean bean = new ButtonNotificationBean();
        bean.title = "Sign-in";
        bean.content = "Sign in today";
        bean.buttonName = "Go";
        bean.buttonLinkedUrl = LINK;
        // With no entity passed, the notification is read back under id 0.
        bean.pushProcessType = ButtonPushNotificationCreator.PUSHED_TYPE;
        ButtonPushNotificationCreator.INSTANCE.showNotification(bean, null);
        Notification shown = notifications.getNotification(0);
        assertEquals("Go", shown.actions[0].title.toString());

        // Sending the action's PendingIntent acts as the button tap, and the idle runs the work it
        // posts to the main thread.
        shown.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(notifications.getNotification(0));
        // The intent URI has been parsed into an intent whose data uses the uc scheme named in its
        // extras.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("uc://platform.usercenter.com/mine"), opened.getData());
    }

    @Test
    public void aFirebaseMessageIsShownWithItsTitle() {
        // The service is built through Robolectric, so its context is the test application.
        FirebaseMessagingServiceImp service = Robolectric.buildService(FirebaseMessagingServiceImp.class).create().get();

        // The data map carries the link under "url", and the notification part supplies the title
        // and the body.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("url", LINK),
                new RemoteMessage.Notification("Hello", "From Firebase", null)));

        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Hello", shown.extras.getString(Notification.EXTRA_TITLE));
        // Firebase messages are posted to their own channel id.
        assertEquals("my_oppo_fire_base", shown.getChannelId());
    }

    @Test
    public void aTapOnTheBodyOpensTheBodyLinkNotTheButtons() throws Exception {
        ButtonNotificationBean bean = new ButtonNotificationBean();
        bean.title = "Sign-in";
        bean.content = "Sign in today";
        bean.linkedUrl = LINK;
        bean.buttonName = "Go";
        // The button has its own, different link, so the opened URI shows which of the two links
        // the body tap used.
        bean.buttonLinkedUrl = "intent://platform.usercenter.com/credits#Intent;scheme=uc;end";
        bean.pushProcessType = ButtonPushNotificationCreator.PUSHED_TYPE;
        ButtonPushNotificationCreator.INSTANCE.showNotification(bean, null);

        notifications.getNotification(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("uc://platform.usercenter.com/mine"), opened.getData());
    }

    @Test
    public void aButtonLinkToAPageThatIsNotThereIsIgnored() throws Exception {
        ButtonNotificationBean bean = new ButtonNotificationBean();
        bean.title = "Sign-in";
        bean.content = "Sign in today";
        bean.buttonName = "Go";
        bean.buttonLinkedUrl = "intent://nowhere.example/x#Intent;scheme=nopage;end";
        bean.pushProcessType = ButtonPushNotificationCreator.PUSHED_TYPE;
        ButtonPushNotificationCreator.INSTANCE.showNotification(bean, null);
        // checkActivities(true) makes starting an activity that nothing can handle fail, as it
        // would on a device, so the nopage link cannot open anything.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        notifications.getNotification(0).actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        // The notification is removed even though its link opened nothing.
        assertNull(notifications.getNotification(0));
    }
}
