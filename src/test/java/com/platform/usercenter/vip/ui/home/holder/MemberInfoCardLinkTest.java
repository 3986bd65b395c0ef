/*
 * Checks how taps on the member-info card are routed. The first case builds the card the way the
 * server delivers it. Its extConfig is a JSON string that is itself embedded as a string value,
 * and parseCardString2Dto turns it into DTOs before the card is rendered through
 * HomeCardsTest.show. The second case fills the view object by hand with four link-bearing entries
 * and taps the custom slot. Both cases read the next started activity from the hosting activity's
 * shadow and compare its data with LINK.
 */
package com.platform.usercenter.vip.ui.home.holder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.oplus.member.R;
import com.platform.usercenter.vip.data.vo.VipHomeDto;
import com.platform.usercenter.vip.net.entity.home.HomeDataResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The member-info card of the member home: its link comes as an object, and a tap opens it. */
@RunWith(RobolectricTestRunner.class)
public class MemberInfoCardLinkTest {
    /**
     * The tests compare the started intent's data string with this value, or with this value plus
     * a "?i=n" suffix.
     */
    private static final String LINK = "uc://platform.usercenter.com/router/vip/vip_device_activity";

    @Test
    public void tapOpensTheCardLink() {
        String extConfig = "{\"type\":\"LOGIN\",\"level\":\"Gold\",\"cardLinkInfo\":{\"linkDetail\":"
                + "[{\"linkType\":\"NATIVE\",\"linkUrl\":\"" + LINK + "\"}]}}";
        // toJson on a String yields a quoted, escaped JSON string. extConfig therefore arrives as
        // text, as the server sends it, and not as a nested object.
        HomeDataResult home = new Gson().fromJson("{\"cardList\":[{\"cardCode\":\"OPPO_MEMBER_INFO\",\"extConfig\":"
                + new Gson().toJson(extConfig) + "}]}", HomeDataResult.class);
        HomeDataResult.parseCardString2Dto(home, false);

        RecyclerView list = HomeCardsTest.show(home.dtoCardList.toArray(new VipHomeDto.HomeDto[0]));

        // The looper is idled after the click, so any navigation the click posts runs before the
        // started intent is read.
        list.findViewById(R.id.user_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The cast to Activity only holds if show() hosts the list in an activity.
        Intent opened = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(LINK, opened.getDataString());
    }

    @Test
    public void theCustomSlotOpensTheEntryItShows() {
        VipHomeDto.OppoMemberInfoVo card = new VipHomeDto.OppoMemberInfoVo();
        card.cardCode = "OPPO_MEMBER_INFO";
        card.extConfigDto = new VipHomeDto.OppoMemberInfoDto.OppoMemberInfoConfigDto();
        card.extConfigDto.type = "LOGIN";
        card.extConfigDto.level = "Gold";
        card.memberInfo = new VipHomeDto.MemberCardInfoDto();
        card.memberInfo.contents = new ArrayList<>();
        // The entries get links ending in ?i=0 through ?i=3. That lets the assertion tell which
        // entry the slot opened.
        for (int i = 0; i < 4; i++) {
            VipHomeDto.MemberCardInfoDto.MemberCardInfoContent entry = new VipHomeDto.MemberCardInfoDto.MemberCardInfoContent();
            entry.linkInfo = "{\"linkDetail\":[{\"linkType\":\"NATIVE\",\"linkUrl\":\"" + LINK + "?i=" + i + "\"}]}";
            card.memberInfo.contents.add(entry);
        }
        RecyclerView list = HomeCardsTest.show(card);

        list.findViewById(R.id.custom_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        // The custom slot is expected to open entry index 2, the third of four.
        assertEquals(LINK + "?i=2", opened.getDataString());
    }
}
