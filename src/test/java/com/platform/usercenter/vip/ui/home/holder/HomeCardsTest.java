/*
 * Robolectric tests for the home list's card holders. Most go through show, which sets a
 * VipHomeAdapter in a vertical RecyclerView as an activity's content and drains the looper so
 * every card is laid out. Cards come from DTO fields set directly or from JSON read by the DTOs'
 * parse2Object, picked in card by card code. Refresh tests resubmit a list and look again, and two
 * tests bind a holder twice directly to see that the second bind replaces the first. findText
 * walks the view tree depth first for a TextView with the exact text.
 */
package com.platform.usercenter.vip.ui.home.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oplus.member.R;
import com.platform.usercenter.support.base.BaseFragment;
import com.platform.usercenter.vip.data.vo.GameRightCardDto;
import com.platform.usercenter.vip.data.vo.HuodongCenterCardDto;
import com.platform.usercenter.vip.data.vo.NewerGiftCardDto;
import com.platform.usercenter.vip.data.vo.VipHomeDto;
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto;
import com.platform.usercenter.vip.ui.home.adapter.VipHomeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Cards of the member home in the home list: the newcomer-gift and game-rights cards show their
 * items as the pages of a ViewPager2, which takes only pages that fill it; a gift with time left
 * shows its countdown, whose digit colour the card looks up by name; the member-benefits card
 * spaces its items from the first item's width, so an item as wide as the row would push them all
 * out of sight.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    /**
     * Each call makes a fresh activity and puts the list in as its content view, so rows get a
     * real size, which the pages and the on-screen check depend on.
     */
    static RecyclerView show(VipHomeDto.HomeDto... cards) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        VipHomeAdapter adapter = new VipHomeAdapter(new BaseFragment() {
        });
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.submitList(Arrays.asList(cards));
        // Idling the main looper lets the submitted list reach the rows and lays them out before
        // the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void newerGiftAndGameRightsItemsShowAsPages() {
        NewerGiftCardDto gifts = new NewerGiftCardDto();
        gifts.cardCode = "NEWER_GIFT";
        gifts.contents = new ArrayList<>();
        GameRightCardDto rights = new GameRightCardDto();
        rights.cardCode = "RIGHTS_SLIDE";
        rights.contents = new ArrayList<>();
        // Three items per card, titled 1 to 3; only the first of each is looked up, being the page
        // shown first.
        for (int i = 1; i <= 3; i++) {
            NewerGiftCardDto.ItemData gift = new NewerGiftCardDto.ItemData();
            gift.title = "Gift " + i;
            gifts.contents.add(gift);
            GameRightCardDto.ItemData right = new GameRightCardDto.ItemData();
            right.title = "Right " + i;
            rights.contents.add(right);
        }
        RecyclerView list = show(gifts, rights);

        assertNotNull(findText(list, "Gift 1"));
        assertNotNull(findText(list, "Right 1"));
    }

    @Test
    public void giftWithTimeLeftShowsItsCountdown() {
        NewerGiftCardDto gifts = new NewerGiftCardDto();
        gifts.cardCode = "NEWER_GIFT";
        gifts.contents = new ArrayList<>();
        NewerGiftCardDto.ItemData gift = new NewerGiftCardDto.ItemData();
        gift.title = "Gift 1";
        // leftTime is a string of milliseconds in the item's extConfig JSON; 3600000 is one hour.
        gift.extConfig = "{\"leftTime\":\"3600000\"}";
        gifts.contents.add(gift);

        assertNotNull(show(gifts).findViewById(R.id.count_down_view));
    }

    @Test
    public void benefitItemsShowInTheRow() {
        // Four benefits are parsed from JSON; the first must have a visible rectangle, which fails
        // if the spacing pushes it out of the row.
        VipHomeDto.SpecialAreaOneDto benefits = VipHomeDto.SpecialAreaOneDto.parse2Object(JsonParser.parseString(
                "{\"cardCode\":\"SPECIAL_AREA_ONE\",\"title\":\"Member benefits\",\"contents\":["
                        + "{\"title\":\"Benefit 1\"},{\"title\":\"Benefit 2\"},{\"title\":\"Benefit 3\"},{\"title\":\"Benefit 4\"}]}")
                .getAsJsonObject());

        TextView first = findText(show(benefits), "Benefit 1");
        assertNotNull(first);
        assertTrue("Benefit 1 is on screen", first.getGlobalVisibleRect(new Rect()));
    }

    /**
     * Replaces the whole list with one card and idles, so the same RecyclerView rebinds its row.
     */
    static void rebind(RecyclerView list, VipHomeDto.HomeDto card) {
        ((VipHomeAdapter) list.getAdapter()).submitList(Arrays.asList(card));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * cardCode picks the parser: STORE goes to VipHomeOfflineStoreDto and any other code to
     * SpecialAreaOneDto, so every JSON passed here must carry cardCode.
     */
    static VipHomeDto.HomeDto card(String json) {
        JsonObject card = JsonParser.parseString(json).getAsJsonObject();
        return card.get("cardCode").getAsString().equals("STORE") ? VipHomeOfflineStoreDto.parse2Object(card)
                : VipHomeDto.SpecialAreaOneDto.parse2Object(card);
    }

    @Test
    public void anActivityStartingNowShowsItsCountdown() {
        HuodongCenterCardDto card = new HuodongCenterCardDto();
        card.cardCode = "SLIDE";
        HuodongCenterCardDto.ItemData item = new HuodongCenterCardDto.ItemData();
        // beginTime equals serverTime, so the activity starts exactly now, and endTime is two
        // hours later; the timer row must then be visible.
        item.beginTime = item.serverTime = "2026-01-01 10:00:00";
        item.endTime = "2026-01-01 12:00:00";
        card.contents = new ArrayList<>(Arrays.asList(item));

        assertEquals(View.VISIBLE, show(card).findViewById(R.id.ll_timer).getVisibility());
    }

    @Test
    public void refreshedLanternRowsShowTheirNewEntries() {
        // A grid row (1000) and a linear row (0) are shown, then both are replaced in one
        // submitList; the new titles must be found after idling.
        RecyclerView list = show(lanterns("A", 1000), lanterns("B", 0));
        ((VipHomeAdapter) list.getAdapter()).submitList(Arrays.asList(lanterns("C", 1000), lanterns("D", 0)));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(findText(list, "C"));
        assertNotNull(findText(list, "D"));
    }

    private static VipHomeDto.UnSlideDto lanterns(String title, int layoutType) {
        return VipHomeDto.UnSlideDto.parse2Object(JsonParser.parseString("{\"cardCode\":\"UNSLIDE\",\"layoutType\":"
                + layoutType + ",\"contents\":[{\"title\":\"" + title + "\"}]}").getAsJsonObject());
    }

    @Test
    public void reboundLinearLanternHolderShowsTheNewEntries() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The holder is built through its companion's from with a FrameLayout parent and bound
        // twice; the inner list's adapter must hold the second card's entry.
        LanternLinearRecycleViewHolder holder = LanternLinearRecycleViewHolder.Companion.from(new FrameLayout(activity));
        holder.bindData(lanterns("A", 0));
        holder.bindData(lanterns("B", 0));
        RecyclerView row = holder.itemView.findViewById(R.id.linear_recycleview);

        assertEquals("B", ((LanternLinearItemAdapterListener.LanternLinerViewHolder.LanternLinearRecycleViewAdapter)
                row.getAdapter()).getItems().get(0).title);
    }

    @Test
    public void newerGiftCardWithoutItemsIsHidden() {
        NewerGiftCardDto gifts = new NewerGiftCardDto();
        gifts.cardCode = "NEWER_GIFT";
        gifts.contents = new ArrayList<>();

        // The card with an empty contents list is the first child of the list, and its row must be
        // hidden.
        assertEquals(View.GONE, show(gifts).getChildAt(0).getVisibility());
    }

    @Test
    public void giftWithoutTimeLeftHidesTheCountdownOfTheGiftBefore() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The second bind uses an item with no extConfig, so the countdown shown after the first
        // bind must be gone.
        NewerGiftCardItemHolder holder = NewerGiftCardItemHolder.Companion.from(new FrameLayout(activity), true);
        NewerGiftCardDto.ItemData gift = new NewerGiftCardDto.ItemData();
        gift.extConfig = "{\"leftTime\":\"3600000\"}";
        holder.bindData(gift);
        holder.bindData(new NewerGiftCardDto.ItemData());

        assertEquals(View.GONE, holder.itemView.findViewById(R.id.count_down_view).getVisibility());
    }

    @Test
    public void benefitsWithoutContentsAreHidden() {
        // A card with only a code parses without contents, and its row must be hidden.
        assertEquals(View.GONE, show(card("{\"cardCode\":\"SPECIAL_AREA_ONE\"}")).getChildAt(0).getVisibility());
    }

    @Test
    public void refreshedBenefitsShowTheirNewItems() {
        RecyclerView list = show(card("{\"cardCode\":\"SPECIAL_AREA_ONE\",\"contents\":[{\"title\":\"Benefit 1\"}]}"));
        rebind(list, card("{\"cardCode\":\"SPECIAL_AREA_ONE\",\"contents\":[{\"title\":\"Perk 1\"}]}"));

        assertNotNull(findText(list, "Perk 1"));
    }

    @Test
    public void storeCardWithoutStoresNoLongerShowsTheOldStore() {
        RecyclerView list = show(card("{\"cardCode\":\"STORE\",\"contents\":[{\"title\":\"Riverside Store\"}]}"));
        // isShown checks the view and all its ancestors, so after an empty store list the old
        // TextView may still exist but must no longer be shown.
        assertTrue(findText(list, "Riverside Store").isShown());
        rebind(list, card("{\"cardCode\":\"STORE\",\"contents\":[]}"));

        assertFalse(findText(list, "Riverside Store").isShown());
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares characters, so styled text still matches; the first match in
        // depth-first order is returned, or null if none.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
