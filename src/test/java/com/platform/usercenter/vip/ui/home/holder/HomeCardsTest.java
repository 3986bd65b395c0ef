package com.platform.usercenter.vip.ui.home.holder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.usercenter.support.base.BaseFragment;
import com.platform.usercenter.vip.data.vo.GameRightCardDto;
import com.platform.usercenter.vip.data.vo.NewerGiftCardDto;
import com.platform.usercenter.vip.ui.home.adapter.VipHomeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The newcomer-gift and game-rights cards of the member home show their items as the pages of a
 * ViewPager2, which takes only pages that fill it.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerCardsTest {

    @Test
    public void newerGiftAndGameRightsItemsShowAsPages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        VipHomeAdapter adapter = new VipHomeAdapter(new BaseFragment() {
        });
        list.setAdapter(adapter);
        activity.setContentView(list);

        NewerGiftCardDto gifts = new NewerGiftCardDto();
        gifts.cardCode = "NEWER_GIFT";
        gifts.contents = new ArrayList<>();
        GameRightCardDto rights = new GameRightCardDto();
        rights.cardCode = "RIGHTS_SLIDE";
        rights.contents = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            NewerGiftCardDto.ItemData gift = new NewerGiftCardDto.ItemData();
            gift.title = "Gift " + i;
            gifts.contents.add(gift);
            GameRightCardDto.ItemData right = new GameRightCardDto.ItemData();
            right.title = "Right " + i;
            rights.contents.add(right);
        }
        adapter.submitList(Arrays.asList(gifts, rights));
        shadowOf(Looper.getMainLooper()).idle();

        List<CharSequence> texts = new ArrayList<>();
        collectTexts(list, texts);
        assertTrue(texts.toString(), texts.contains("Gift 1") && texts.contains("Right 1"));
    }

    private static void collectTexts(View view, List<CharSequence> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
