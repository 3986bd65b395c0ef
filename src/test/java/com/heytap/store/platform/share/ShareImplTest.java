/*
 * Takes the process-wide ShareImpl, registers a Twitter key pair and shares a text-only Twitter
 * entity. Each listener callback is recorded as a string. The Twitter SDK was never initialized,
 * so the channel reports one failure with a fixed message. That answer is posted to the main
 * thread, and draining the main looper delivers it.
 */
package com.heytap.store.platform.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.heytap.store.platform.share.channel.twitter.TwitterEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The overseas share entry hands a share to its platform's channel, which answers on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class ShareImplTest {

    @Test
    public void twitterShareWithoutTheSdkInitializedReportsFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        ShareImpl share = ShareImpl.Companion.getInstance();
        // Registering only the key and secret does not initialize the SDK, and the missing
        // initialization is what drives the failure path.
        share.registerTwitterKey("key", "secret");

        share.share(activity, TwitterEntity.Companion.newShare("hello", null, null), new IShareListener() {
            @Override
            public void onSuccess() {
                answers.add("success");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }

            @Override
            public void onFailure(String message) {
                answers.add("failure: " + message);
            }
        });
        // Without draining the looper, the answer list would still be empty at the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> expected = new ArrayList<>();
        expected.add("failure: Please initialize Twitter sdk in Application!!!");
        // Comparing whole lists also proves that no success or cancel came along with the failure.
        assertEquals(expected, answers);
    }
}
