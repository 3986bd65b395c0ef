/*
 * Checks how the mine page's list adapter renders several card types. showInMineList hosts one
 * card in a RecyclerView inside an activity, with a view-less fragment as the adapter's owner, and
 * idles the looper so layout runs. Two cases check the banner pager: that a picture gets a visible
 * area, and that the page indicator follows the current page. The others bind a member-card holder
 * twice with a null entry, and render a cloud card that has only a title.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.oplus.member.R;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.dynamic.indicator.PageIndicator;
import com.platform.usercenter.vip.ui.mine.holder.VipMineCardRvHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The mine page's banner card (RESOURCE_SWIPER) shows its pictures in a pager inside the page's
 * list, where a pager as tall as its content would get no height at all.
 */
@RunWith(RobolectricTestRunner.class)
public class MineBannerTest {

    @Test
    public void bannerPicturesShowInTheMineList() {
        MineListVo.ResourceSwiperBean banner = new MineListVo.ResourceSwiperBean();
        banner.cardCode = "RESOURCE_SWIPER";
        List<MineListVo.ResourceSwiperBean.Contents> pictures = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            MineListVo.ResourceSwiperBean.Contents picture = new MineListVo.ResourceSwiperBean.Contents();
            picture.title = "Banner " + i;
            pictures.add(picture);
        }
        // The two pictures carry titles but no image addresses. Only their views being bound and
        // laid out is checked.
        banner.setContents(pictures);
        RecyclerView list = showInMineList(banner);

        View picture = list.findViewById(R.id.ucvip_portal_mine_fragment_rv_img_viewpage_item_bg);
        assertTrue("a banner picture is bound", picture != null);
        // getGlobalVisibleRect is false when the view has no visible area. A pager with zero
        // height fails here even if the picture is bound.
        assertTrue("the banner picture is on screen", picture.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void theIndicatorMarksTheBannerOnShow() {
        MineListVo.ResourceSwiperBean banner = new MineListVo.ResourceSwiperBean();
        banner.cardCode = "RESOURCE_SWIPER";
        List<MineListVo.ResourceSwiperBean.Contents> pictures = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            pictures.add(new MineListVo.ResourceSwiperBean.Contents());
        }
        banner.setContents(pictures);
        RecyclerView list = showInMineList(banner);

        ((ViewPager) list.findViewById(R.id.ucvip_portal_mine_fragment_rv_img_viewpage)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ((PageIndicator) list.findViewById(R.id.ucvip_portal_mine_fragment_rv_img_indicator)).getCurrentPosition());
    }

    @Test
    public void memberCardsWithAnEmptySlotBindAgain() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.ucvip_portal_mine_fragment_rv_card_rv, null, false);
        VipMineCardRvHolder holder = new VipMineCardRvHolder(activity, root);
        MineListVo.VipCardBean cards = new MineListVo.VipCardBean();
        // The first entry is null. Binding the same card twice must not fail on it.
        cards.setContents(Arrays.asList(null, new MineListVo.VipCardBean.Contents()));

        holder.bindData(cards);
        holder.bindData(cards);

        RecyclerView list = root.findViewById(R.id.ucvip_portal_mine_fragment_rv_card_rv);
        // The null slot still counts, so the inner adapter reports 2 items.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void cloudCardWithoutItemsShowsItsTitle() {
        MineListVo.CloudCardBean cloud = new MineListVo.CloudCardBean();
        // The card code is spelled exactly as the mine adapter matches it.
        cloud.cardCode = "COULD_CARD";
        cloud.title = "Cloud";
        RecyclerView list = showInMineList(cloud);

        TextView title = list.findViewById(R.id.ucvip_portal_mine_fragment_rv_cloud_entrance_title);
        assertEquals("Cloud", title.getText().toString());
    }

    /** Shows one card in the mine page's list, as the page's adapter binds it. */
    private static RecyclerView showInMineList(MineListVo.MineBean card) {
        // The activity is set up first, then given an AppCompat no-action-bar theme before the
        // list is inflated into it.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        Fragment fragment = new Fragment();
        // add(fragment, tag) attaches the fragment without a view. It only serves as the adapter's
        // owner.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "mine").commitNow();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new VipMineListAdapter<MineListVo.MineBean>(fragment, Collections.singletonList(card)));
        activity.setContentView(list);
        // Idling the main looper lets layout and any posted binding finish before callers search
        // the list.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }
}
