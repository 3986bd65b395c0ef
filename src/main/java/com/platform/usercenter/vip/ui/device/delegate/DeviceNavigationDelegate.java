/*
 * Renders a device-navigation section whose body is a horizontal RecyclerView of cards fed by
 * DeviceNavigationItemAdapter. onCreate inflates the section layout. onBind handles only
 * DeviceNavigationVo items: it calls initView to attach or reuse the inner adapter, then bindData
 * to submit the item's list. mRecyclerView and mAdapter hold the section bound last, so bindData
 * relies on initView having set mAdapter first. An item decoration spaces the cards and sizes each
 * one to share the usable screen width, down to a minimum width.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.oplus.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.DeviceIdUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.support.util.McScreenCompatUtil;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.vip.net.entity.device.DeviceNavigationVo;
import com.platform.usercenter.vip.ui.device.adapter.DeviceNavigationItemAdapter;

public class DeviceNavigationDelegate<T> implements BaseMultiItemAdapter.OnMultiItemAdapterListener<T, QuickViewHolder> {

    private static final String TAG = "DeviceNavigationDelegate";

    /**
     * Spacing in dp applied on each inner side of a card; two neighbours together make the 8dp gap
     * used in the width formula.
     */
    private static final int RECYCELER_DIVID = 4;
    private RecyclerView mRecyclerView;
    private DeviceNavigationItemAdapter mAdapter;

    /**
     * Setup runs only on the first bind of each holder. Later binds reuse that holder's RecyclerView and adapter.
     */
    protected void initView(View itemView) {
        RecyclerView recyclerView = Views.findViewById(itemView, R.id.ucvip_portal_fragment_vip_device_navigation_rv);
        if (recyclerView.getAdapter() instanceof DeviceNavigationItemAdapter) {
            mRecyclerView = recyclerView;
            mAdapter = (DeviceNavigationItemAdapter) recyclerView.getAdapter();
            return;
        }
        mRecyclerView = recyclerView;
        mAdapter = new DeviceNavigationItemAdapter();
        mRecyclerView.setAdapter(mAdapter);

        boolean isLarge = McScreenCompatUtil.isLargeScreen(mRecyclerView.getContext());
        // Clipping is turned on only for large screens; elsewhere children may draw outside the
        // RecyclerView's bounds and padding.
        mRecyclerView.setClipChildren(isLarge);
        mRecyclerView.setClipToPadding(isLarge);

        LinearLayoutManager layoutManagerProduct = new LinearLayoutManager(mRecyclerView.getContext());
        layoutManagerProduct.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManagerProduct);


        // The decoration is added from a posted runnable, so it attaches after this bind returns.
        // The early return above keeps it to one decoration per RecyclerView.
        recyclerView.post(() -> {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                    super.getItemOffsets(outRect, itemPosition, parent);
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    int center = McDisplayUtil.dip2px(parent.getContext(), RECYCELER_DIVID);
                    int itemCount = adapter.getItemCount();
                    boolean isRTL = DeviceIdUtil.isRtl();

                    // Worked case with 3 cards: index 0 gets 0 at its start and 4dp at its end,
                    // index 2 gets the reverse, and index 1 gets 4dp on both sides. A single card
                    // matches only the first branch.
                    if (itemPosition == 0) {
                        setStartEnd(isRTL, outRect, 0, center);
                    } else if (itemCount-1 == itemPosition) {
                        setStartEnd(isRTL, outRect, center, 0);
                    } else {
                        outRect.left = center;
                        outRect.right = center;
                    }

                }

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // RecyclerView's default four-argument getItemOffsets calls the position-based
                    // override above, so this super call sets the spacing before the width is
                    // adjusted.
                    super.getItemOffsets(outRect, view, parent, state);
                    setChildViewWidth(view, parent);
                }

                private void setStartEnd(boolean isRTL, Rect outRect, int startSpace, int endSpace) {
                    // In RTL the start edge is on the right, so the start and end spaces swap
                    // sides.
                    if (isRTL) {
                        outRect.left = endSpace;
                        outRect.right = startSpace;
                    } else {
                        outRect.left = startSpace;
                        outRect.right = endSpace;
                    }
                }

                private void setChildViewWidth(View view, RecyclerView parent) {
                    int itemCount = parent.getAdapter().getItemCount();
                    Configuration config = view.getContext().getResources().getConfiguration();
                    int safeArea = config.screenWidthDp;
                    // Margin is the screen edge distance minus 16dp, in px, and it is removed from
                    // both sides below.
                    int margin = ScreenAdapterUtil.getScreenEdgeDistance(view.getContext(), true) - McDisplayUtil.dip2px(view.getContext(), 16f);
                    int max = McDisplayUtil.dip2px(view.getContext(), safeArea) - margin * 2 - parent.getPaddingStart() - parent.getPaddingEnd();//减去屏幕边距和RecyclerView内边距
                    int minWidth = McDisplayUtil.dip2px(view.getContext(), 160f);
                    // Example at density 1 with a 360dp width, margin 0 and no padding: two cards
                    // get (360 - 8) / 2 = 176px each. Three cards get (360 - 16) / 3 = 114px,
                    // which is raised to 160px, so the row scrolls.
                    int width = (max - (itemCount -1) * McDisplayUtil.dip2px(view.getContext(), 8f)) / itemCount;//除8dp的间距
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // The width is written into the child's layout params while offsets are
                    // computed, so it is used when that child is measured.
                    layoutParams.width = width >= minWidth ? width : minWidth;
                }
            });
        });
    }

    public void bindData(DeviceNavigationVo itemVo) {
        // A null item or null listData only logs, and the adapter's current list stays as it is.
        if (itemVo != null && itemVo.listData != null) {
            mAdapter.submitList(itemVo.listData);
        }else{
            McLogUtil.i(TAG, "bindData list is null");
        }
    }

    @NonNull
    @Override
    public QuickViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int itemType) {
        return new QuickViewHolder(R.layout.ucvip_portal_item_device_navigation, parent);
    }

    @Override
    public void onBind(@NonNull QuickViewHolder holder, int position, @Nullable T item) {
        if (item instanceof DeviceNavigationVo) {
            initView(holder.itemView);
            bindData((DeviceNavigationVo) item);
        }
    }
}
