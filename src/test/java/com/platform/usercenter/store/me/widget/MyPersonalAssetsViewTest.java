/*
 * Checks MyPersonalAssetsView.setAssetsValue with two assets and then with none. Each asset
 * becomes one data-bound child of myPersonalLayout, which is read back through DataBindingUtil. An
 * asset without an icon shows its value text, while an asset with an icon shows the icon in place
 * of the value. An empty list hides the whole view.
 */
package com.platform.usercenter.store.me.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import com.platform.usercenter.store.me.bean.AssetInfoVO;
import com.platform.usercenter.store.me.databinding.UcvipPortalMyPersonalItemViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import androidx.databinding.DataBindingUtil;

/** The "me" page header's assets row: one item per asset, showing its number, or its icon when it has one. */
@RunWith(RobolectricTestRunner.class)
public class MyPersonalAssetsViewTest {

    @Test
    public void eachAssetShowsItsNumberOrItsIcon() {
        MyPersonalAssetsView view = new MyPersonalAssetsView(RuntimeEnvironment.getApplication());
        // Coupons has the value 12 and no icon, so its number is what the row shows.
        AssetInfoVO coupons = new AssetInfoVO(null, null, "coupon", "/coupons", "Coupons", "12", "", true, 1);
        // Points has a file URL as its icon, so the icon replaces its value of 0.
        AssetInfoVO points = new AssetInfoVO(null, null, "points", "/points", "Points", "0", "file:///points.png", true, 2);

        view.setAssetsValue(Arrays.asList(coupons, points));

        LinearLayout row = view.getBinding().myPersonalLayout;
        assertEquals(View.VISIBLE, view.getVisibility());
        // One child per asset, in list order.
        assertEquals(2, row.getChildCount());
        // Each child was inflated through data binding, so its binding can be fetched from the
        // child view itself.
        UcvipPortalMyPersonalItemViewBinding first = DataBindingUtil.getBinding(row.getChildAt(0));
        assertEquals("12", first.myPersonalValue.getText().toString());
        assertEquals("Coupons", first.myPersonalText.getText().toString());
        assertEquals(View.VISIBLE, first.myPersonalValue.getVisibility());
        assertEquals(View.GONE, first.myPersonalIcon.getVisibility());
        UcvipPortalMyPersonalItemViewBinding second = DataBindingUtil.getBinding(row.getChildAt(1));
        assertEquals(View.VISIBLE, second.myPersonalIcon.getVisibility());
        assertEquals(View.GONE, second.myPersonalValue.getVisibility());

        // The same view is reused, so this checks that an empty list hides a view that was visible
        // a moment ago.
        view.setAssetsValue(Collections.emptyList());
        assertEquals(View.GONE, view.getVisibility());
    }
}
