/*
 * Two tests on the store home's coupon module. The first makes the holder through
 * HomeCouponHolder's creator with view type 842 under a vertical RecyclerView, binds a
 * HomeDataBean carrying a header, a coupon style and one detail, and checks that the header sits
 * above the coupon list and shows the header's title. The second builds HomeCouponAdapter
 * directly, feeds it one coupon converted by HomeCouponData.fromCouponInfo, lays out a horizontal
 * list by hand and checks that exactly one row is made.
 */
package com.heytap.store.homemodule.adapter.viewholder;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.base.widget.recyclerview.BaseRViewHolder;
import com.heytap.store.homemodule.adapter.HomeCouponAdapter;
import com.heytap.store.homemodule.adapter.HomeEnvironment;
import com.heytap.store.homemodule.data.HomeDataBean;
import com.heytap.store.homemodule.data.HomeItemDetail;
import com.heytap.store.homemodule.data.HomeItemHeaderInfo;
import com.heytap.store.homemodule.data.HomeItemStyleInfo;
import com.heytap.store.homemodule.data.coupon.CouponInfo;
import com.heytap.store.homemodule.data.coupon.HomeCouponData;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The store home's coupon card (842), made in the home list as the home adapter makes it, binds with its header above the
 * coupons, and its coupons are made as rows of the card's list.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCouponHolderTest {

    @Test
    public void couponCardBindsInTheHomeList() {
        // The platform context holder is set up before the activity and holder are built.
        ContextGetterUtils.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The fragment manager and lifecycle come from a started activity, so holder work tied to
        // them runs against a live host.
        HomeEnvironment environment = new HomeEnvironment(false, false, 0L, true, activity.getSupportFragmentManager(),
                activity.getLifecycle(), "Home", "027100", 1, 0, null, "", 0, null, null, false, "");
        // View type 842 matches the model code set on the bound data below.
        BaseRViewHolder<HomeDataBean> holder = HomeCouponHolder.Companion.create(environment, list, 842);

        HomeItemHeaderInfo header = new HomeItemHeaderInfo();
        header.setTitle("Coupons for you");
        // The title is marked to show, so the left title view is expected to carry the header's
        // text.
        header.setTitleShow(true);
        HomeItemStyleInfo style = new HomeItemStyleInfo();
        style.setCouponsStyle(1);
        HomeItemDetail detail = new HomeItemDetail();
        // The purpose id here is the same "P842" the second test passes when converting its
        // coupon.
        detail.setPurposeId("P842");
        HomeDataBean data = new HomeDataBean();
        data.setModelCode(842);
        data.setTitle("Coupons");
        data.setHeaderInfo(header);
        data.setStyleInfo(style);
        data.setDetails(Collections.singletonList(detail));
        holder.bindData(data);

        // Child order is checked, not just presence: the header at index 0 and the coupon list at
        // index 1.
        ViewGroup card = holder.itemView.findViewById(R.id.ll_coupon_root);
        assertEquals(R.id.home_coupon_header, card.getChildAt(0).getId());
        assertEquals(R.id.home_coupon_rv, card.getChildAt(1).getId());
        assertEquals("Coupons for you", ((TextView) card.findViewById(R.id.id_left_title)).getText().toString());
    }

    @Test
    public void theCardsCouponsAreMadeInItsList() {
        ContextGetterUtils.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView coupons = new RecyclerView(activity);
        coupons.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // The adapter gets the same page name and code as the environment in the first test.
        HomeCouponAdapter adapter = new HomeCouponAdapter(false, "Home", "027100");
        CouponInfo info = new CouponInfo();
        info.setType(1);
        info.setAmount("10");
        // One CouponInfo of type 1 and amount "10" is converted with a purpose id and a tag into
        // the single list entry.
        adapter.setList(Collections.singletonList(HomeCouponData.fromCouponInfo("P842", "tag", info)));
        coupons.setAdapter(adapter);
        // The list is placed in the activity's window before being measured and laid out by hand.
        activity.setContentView(coupons);

        // Exact sizes keep the layout independent of the emulated screen.
        coupons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        coupons.layout(0, 0, 1080, 600);

        // One coupon entry gives one created row.
        assertEquals(1, coupons.getChildCount());
    }
}
