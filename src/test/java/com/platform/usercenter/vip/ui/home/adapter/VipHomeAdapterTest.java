/*
 * Checks VipHomeAdapter's view-type mapping without a RecyclerView. The test submits cards that
 * carry only a card code, plus a layout type for lanterns, asks the adapter for each position's
 * view type, and creates holders from those types. Holders are checked by class only; none is
 * bound.
 */
package com.platform.usercenter.vip.ui.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.platform.usercenter.support.base.BaseFragment;
import com.platform.usercenter.vip.data.vo.VipHomeDto;
import com.platform.usercenter.vip.ui.home.holder.DeviceInfoItemAdapterListener;
import com.platform.usercenter.vip.ui.home.holder.LanternGridItemAdapterListener;
import com.platform.usercenter.vip.ui.home.holder.LanternLinearItemAdapterListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The home list shows each card of the reply in the view its card code names. */
@RunWith(RobolectricTestRunner.class)
public class VipHomeAdapterTest {

    private static VipHomeDto.HomeDto card(String code) {
        VipHomeDto.HomeDto dto = new VipHomeDto.HomeDto();
        dto.cardCode = code;
        return dto;
    }

    /**
     * UNSLIDE lanterns differ only by layout type: here 1000 must give the grid holder and 1001
     * the linear one.
     */
    private static VipHomeDto.UnSlideDto lantern(int layoutType) {
        VipHomeDto.UnSlideDto dto = new VipHomeDto.UnSlideDto();
        dto.cardCode = "UNSLIDE";
        dto.setLayoutType(layoutType);
        return dto;
    }

    @Test
    public void cardCodesPickTheirCardViewsAndUnknownCodesTheEmptyOne() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        // An empty anonymous BaseFragment subclass is enough for the adapter's constructor in this
        // test.
        VipHomeAdapter adapter = new VipHomeAdapter(new BaseFragment() {
        });
        // Positions 3 and 4 carry a code the adapter does not know and a null code.
        adapter.submitList(Arrays.asList(card("USER_DEVICE_INFO"), lantern(1000), lantern(1001),
                card("NO_SUCH_CARD"), card(null)));
        FrameLayout parent = new FrameLayout(context);

        RecyclerView.ViewHolder device = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        RecyclerView.ViewHolder grid = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        RecyclerView.ViewHolder linear = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));

        assertTrue(device instanceof DeviceInfoItemAdapterListener.DeviceInfoItemViewHolder);
        assertTrue(grid instanceof LanternGridItemAdapterListener.LanternGridViewHolder);
        assertTrue(linear instanceof LanternLinearItemAdapterListener.LanternLinerViewHolder);
        // The unknown code and the null code must share one view type, different from the device
        // card's, so both get the same empty view.
        assertEquals(adapter.getItemViewType(3), adapter.getItemViewType(4));
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(3));
    }
}
