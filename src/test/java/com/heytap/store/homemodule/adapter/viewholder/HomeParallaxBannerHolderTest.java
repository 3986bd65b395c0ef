/*
 * Two tests on the parallax banner holder, made by its creator with a HomeEnvironment that carries
 * the home page's page listener. The first binds two pages with background colours and checks that
 * the banner uses the holder's own adapter, holds two real pages, leaves the pad gallery GONE and
 * reports red as the first colour. The second binds the same data twice and then moves the pager
 * one page, expecting a single page-change callback, so a rebind must not leave an extra listener
 * on the banner.
 */
package com.heytap.store.homemodule.adapter.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.heytap.store.base.widget.banner.Banner;
import com.heytap.store.homemodule.adapter.HomeEnvironment;
import com.heytap.store.homemodule.data.HomeDataBean;
import com.heytap.store.homemodule.data.HomeItemDetail;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home list's parallax banner card, made by its creator as the home adapter makes it: on a phone its pages go
 * into the banner (the pad gallery stays hidden) and the page's background colour is handed to the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeParallaxBannerHolderTest {

    /** The holder as the home adapter makes it on a phone, with the page listener of the home page. */
    private static HomeParallaxBannerHolder holder(HomeParallaxBannerHolder.PageChangeCallBack listener) {
        // As StorePlatformInit does at the store's start.
        ContextGetterUtils.init(RuntimeEnvironment.getApplication());
        // An AppCompatActivity is needed because the environment takes its support fragment
        // manager.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The page listener is the fifteenth argument, where the other home tests pass null.
        HomeEnvironment environment = new HomeEnvironment(false, false, 0L, true, activity.getSupportFragmentManager(),
                activity.getLifecycle(), "Home", "oms", 1, 0, null, "", 0, null, listener, false, "");
        // The creator returns the base holder type, so the result is cast; view type 0 is passed
        // as in the other creator calls.
        return (HomeParallaxBannerHolder) HomeParallaxBannerHolder.Companion.create(environment, new FrameLayout(activity), 0);
    }

    @Test
    public void bannerTakesThePagesAndReportsTheFirstPageColour() {
        // Colours are kept in call order, so index 0 is the first report.
        List<Integer> colours = new ArrayList<>();
        HomeParallaxBannerHolder.PageChangeCallBack listener = new HomeParallaxBannerHolder.PageChangeCallBack() {
            @Override
            public void onBackgroundColorChanged(int bgColor, int height) {
                // Only the colour is recorded; the height argument is ignored here.
                colours.add(bgColor);
            }

            @Override
            public void onNavigateStyleChanged(Integer style, int position, Integer bannerId) {
            }
        };
        HomeParallaxBannerHolder holder = holder(listener);

        HomeItemDetail red = new HomeItemDetail();
        red.setPic("https://img.example/red.png");
        // "#FF0000" parses to Color.RED, the value the first report is compared with.
        red.setBackgroundColor("#FF0000");
        HomeItemDetail green = new HomeItemDetail();
        green.setPic("https://img.example/green.png");
        green.setBackgroundColor("#00FF00");
        HomeDataBean data = new HomeDataBean();
        data.setDetails(Arrays.asList(red, green));
        holder.bindData(data);

        Banner<?, ?> banner = holder.itemView.findViewById(R.id.home_parallax_banner);
        // assertSame checks the very same adapter instance, not an equal one.
        assertSame(holder.getAdapter(), banner.getAdapter());
        // Two details give two real pages.
        assertEquals(2, banner.getRealCount());
        // On a phone the pad gallery's recycler stays GONE and only the banner shows pages.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.home_parallax_recycler).getVisibility());
        // Only the first report is checked, so later reports from page changes don't affect it.
        assertEquals(Color.RED, (int) colours.get(0));
    }

    @Test
    public void reboundBannerReportsEachPageChangeOnce() {
        List<Integer> selected = new ArrayList<>();
        HomeParallaxBannerHolder.PageChangeCallBack listener = new HomeParallaxBannerHolder.PageChangeCallBack() {
            @Override
            public void onBackgroundColorChanged(int bgColor, int height) {
            }

            @Override
            public void onNavigateStyleChanged(Integer style, int position, Integer bannerId) {
                // Only the selected position is recorded.
                selected.add(position);
            }
        };
        HomeParallaxBannerHolder holder = holder(listener);
        HomeItemDetail red = new HomeItemDetail();
        red.setPic("https://img.example/red.png");
        HomeItemDetail green = new HomeItemDetail();
        green.setPic("https://img.example/green.png");
        HomeDataBean data = new HomeDataBean();
        data.setDetails(Arrays.asList(red, green));

        // The same data is bound twice in a row, as when the list rebinds a holder.
        holder.bindData(data);
        holder.bindData(data);
        // Anything reported during the binds is dropped, so only the page change below is counted.
        selected.clear();
        Banner<?, ?> banner = holder.itemView.findViewById(R.id.home_parallax_banner);
        // smoothScroll false makes the move happen at once with no animation, and current + 1
        // ensures it is a real change of page.
        banner.getViewPager2().setCurrentItem(banner.getViewPager2().getCurrentItem() + 1, false);

        // Exactly one call; two would mean each bind added its own callback.
        assertEquals(1, selected.size());
    }
}
