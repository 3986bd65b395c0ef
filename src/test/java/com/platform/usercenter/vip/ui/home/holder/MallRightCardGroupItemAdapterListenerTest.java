/*
 * Checks the adapter behind the store-rights card. One case puts a single entry through a real
 * RecyclerView in an activity and reads the first child's label. The other binds a holder twice,
 * directly, to see that stale text does not survive when the holder is reused.
 */
package com.platform.usercenter.vip.ui.home.holder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.usercenter.vip.data.vo.VipHomeDto;
import com.platform.usercenter.vip.databinding.UcvipPortalMallRightBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The store-rights card (DOWN_SLIDE): each entry shows its label. */
@RunWith(RobolectricTestRunner.class)
public class MallRightCardGroupItemAdapterListenerTest {

    @Test
    public void anEntryShowsItsLabel() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VipHomeDto.RightsSlideDto.RightsSlideContent content = new VipHomeDto.RightsSlideDto.RightsSlideContent();
        content.title = "Right 1";
        content.label = "New";
        // A RecyclerView only creates children once it has a layout manager, an adapter and a
        // window. The list is therefore set as the activity's content, and the main looper is
        // idled before child 0 is read.
        MallRightCardGroupItemAdapterListener.MallRightCardGroupAdapter adapter =
                new MallRightCardGroupItemAdapterListener.MallRightCardGroupAdapter();
        adapter.submitList(Collections.singletonList(content));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // Child 0 is the only entry. bind() expects the child's root to be the
        // UcvipPortalMallRightBinding layout.
        UcvipPortalMallRightBinding entry = UcvipPortalMallRightBinding.bind(list.getChildAt(0));
        assertEquals(View.VISIBLE, entry.label.getVisibility());
        assertEquals("New", entry.label.getText().toString());
    }

    @Test
    public void aReusedEntryDropsTheOldSubtitle() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The holder is made without any RecyclerView around it. Calling onBind twice stands in
        // for recycling.
        MallRightCardGroupItemAdapterListener.MallRightCardGroupAdapter.MallRightCardItemHolder holder =
                new MallRightCardGroupItemAdapterListener.MallRightCardGroupAdapter.MallRightCardItemHolder(
                        UcvipPortalMallRightBinding.inflate(activity.getLayoutInflater()));
        VipHomeDto.RightsSlideDto.RightsSlideContent first = new VipHomeDto.RightsSlideDto.RightsSlideContent();
        first.subTitle = "Old";
        holder.onBind(0, first);
        // The second content has no subTitle. The subtitle must be reset to empty rather than keep
        // "Old" from the first bind.
        holder.onBind(1, new VipHomeDto.RightsSlideDto.RightsSlideContent());

        assertEquals("", UcvipPortalMallRightBinding.bind(holder.itemView).subtitle.getText().toString());
    }
}
