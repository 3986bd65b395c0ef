package com.store.tool.preview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.heytap.network.RetrofitManager;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;
import com.platform.usercenter.LocalAnswerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import okhttp3.OkHttpClient;

/** The splash preview with a button effect plays its button's animation. Own sandbox: the store's API client is process-wide. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.store.tool.preview")
public class OStorePreViewActivityTest {

    @Test
    public void buttonWithAnEffectShowsItsAnimation() throws Exception {
        try (LocalAnswerServer server = new LocalAnswerServer()) {
            server.answer("/preview/code/check", "{\"data\":[{\"details\":[{\"id\":1,\"pic\":\"data:image/png;base64,"
                    + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoaGgAAAMEAYFL09IQAAAAAElFTkSuQmCC\",\"link\":\"https://shop.example/sale\",\"buttonDesc\":\"Sale\",\"buttonEffect\":1}]}]}");
            // The looping animation's frames wait for the clock, which stays before the countdown's end.
            ShadowChoreographer.setPaused(true);
            ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
            RetrofitManager.INSTANCE.init(server.url(), new OkHttpClient.Builder(), null);
            Intent intent = new Intent().putExtra("KEY_PREVIEW_CODE", 200003);
            OStorePreViewActivity activity = Robolectric.buildActivity(OStorePreViewActivity.class, intent).setup().get();

            LottieAnimationView button = activity.findViewById(R.id.ad_button);
            // The answer, the picture and the animation come in on other threads; the clock moves on
            // in small steps, well before the three seconds the preview shows.
            for (int i = 0; i < 200 && button.getComposition() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
                Thread.sleep(20);
            }

            assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_layout_animation).getVisibility());
            assertNotNull(button.getComposition());
        }
    }
}
