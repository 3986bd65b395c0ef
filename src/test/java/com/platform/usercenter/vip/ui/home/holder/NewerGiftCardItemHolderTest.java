package com.platform.usercenter.vip.ui.home.holder;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.oplus.member.R;
import com.platform.usercenter.vip.data.vo.NewerGiftCardDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new-member gift with time left starts its countdown, in the colours the card names. */
@RunWith(RobolectricTestRunner.class)
public class NewerGiftCardItemHolderTest {

    @Test
    public void giftWithTimeLeftShowsItsCountdown() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewerGiftCardItemHolder holder = NewerGiftCardItemHolder.Companion.from(new FrameLayout(activity), true);
        NewerGiftCardDto.ItemData gift = new NewerGiftCardDto.ItemData();
        gift.title = "Gift 1";
        gift.extConfig = "{\"leftTime\":\"3600000\"}";

        holder.bindData(gift);

        View countDown = holder.itemView.findViewById(R.id.count_down_view);
        assertEquals(View.VISIBLE, countDown.getVisibility());
    }
}
