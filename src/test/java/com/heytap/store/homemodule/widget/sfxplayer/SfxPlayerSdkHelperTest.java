package com.heytap.store.homemodule.widget.sfxplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.heytap.store.homemodule.data.MediaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * A home card's effects player: once both layers are at hand, the background video's path goes to
 * the card's own player (the home's listener); a card without a video gets the placeholder path.
 */
@RunWith(RobolectricTestRunner.class)
public class SfxPlayerSdkHelperTest {

    @Test
    public void theBackgroundPathGoesToTheCardsPlayer() {
        SfxPlayerSdkHelper helper = new SfxPlayerSdkHelper(RuntimeEnvironment.getApplication());
        List<String> played = new ArrayList<>();
        String alpha = new File(RuntimeEnvironment.getApplication().getFilesDir(), "alpha.mp4").getPath();

        helper.initVideo(new MediaInfo("", alpha), path -> {
            played.add(path);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, played.size());
        assertEquals(helper.getEmptyUlr(), played.get(0));
    }
}
