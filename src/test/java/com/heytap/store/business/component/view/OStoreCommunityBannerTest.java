package com.heytap.store.business.component.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.business.component.entity.BannerDetail;
import com.heytap.store.business.component.entity.BannerEntity;
import com.heytap.store.business.component.widget.banner.OStoreBannerView;
import com.heytap.store.platform.tools.ContextGetterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * The community banner pages through its pictures without end: it starts on a page of the first
 * picture, a page further on shows the picture its position wraps to, once shown the pages turn by
 * themselves, and a tap reports the page and the picture (type 2).
 */
@RunWith(RobolectricTestRunner.class)
public class OStoreCommunityBannerTest {

    @Test
    public void pagesWrapOverThePicturesTurnByThemselvesAndReportTaps() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OStoreCommunityBanner communityBanner = new OStoreCommunityBanner(activity, null);
        activity.setContentView(communityBanner);
        BannerEntity entity = new BannerEntity();
        entity.setDetails(new ArrayList<>(Arrays.asList(detail("first"), detail("second"), detail("third"))));
        List<long[]> taps = new ArrayList<>();

        communityBanner.bindData(entity, 0, true, null, (type, page, picture) -> {
            taps.add(new long[]{type, page, picture});
            return Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();

        OStoreBannerView banner = communityBanner.getBanner();
        int start = banner.getCurrentItem();
        assertEquals(0, banner.getRealPosition(start));
        assertEquals("first", shownPage(banner).getContentDescription());

        banner.setCurrentItem(start + 4, false);
        ShadowLooper.idleMainLooper();
        assertEquals("second", shownPage(banner).getContentDescription());

        // shown to the user, the pages turn every 3 s; a second more lets the turn settle
        communityBanner.startPlay();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(start + 5, banner.getCurrentItem());
        assertEquals("third", shownPage(banner).getContentDescription());

        shownPage(banner).performClick();
        assertEquals(1, taps.size());
        assertEquals(2L, taps.get(0)[0]);
        assertEquals(start + 5, taps.get(0)[1]);
        assertEquals(2L, taps.get(0)[2]);
    }

    private static View shownPage(OStoreBannerView banner) {
        RecyclerView list = banner.getRecyclerView();
        return list.getLayoutManager().findViewByPosition(banner.getCurrentItem());
    }

    private static BannerDetail detail(String title) {
        BannerDetail detail = new BannerDetail();
        detail.setPic("https://store.example/" + title + ".png");
        detail.setTitle(title);
        return detail;
    }
}
