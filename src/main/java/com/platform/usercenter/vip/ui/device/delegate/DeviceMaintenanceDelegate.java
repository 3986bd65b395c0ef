/*
 * Shows maintenance entries as one horizontal row inside the device list. onBind passes
 * DeviceMaintenanceVo items to initView, which sets up the adapter, layout manager and a
 * decoration. It then passes them to bindData, which submits the list. The decoration spaces items
 * 8dp apart, leaves no outer gap at the row's ends, and sizes each item to share the row width,
 * never under 160dp.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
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
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.support.util.McScreenCompatUtil;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.vip.net.entity.device.DeviceMaintenanceVo;
import com.platform.usercenter.vip.ui.device.adapter.DeviceMaintenanceAdapter;

import java.util.Locale;

/**
 * Holds a single RecyclerView and adapter. initView builds them once per item view, and later
 * binds of that view reuse them.
 */
public class DeviceMaintenanceDelegate<T> implements BaseMultiItemAdapter.OnMultiItemAdapterListener<T, QuickViewHolder> {
    private static final String TAG = "DeviceMaintenanceDelegate";

    /**
     * Point at the RecyclerView and adapter of the item view bound last; initView resets them on
     * every bind before bindData uses mAdapter.
     */
    private RecyclerView mRecyclerView;
    private DeviceMaintenanceAdapter<Object> mAdapter;
    /**
     * Per-side item gap in dp; two neighbours each add it, giving the 8dp gap that the width
     * calculation also subtracts.
     */
    private static final int RECYCELER_DIVID = 4;

    @NonNull
    @Override
    public QuickViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.ucvip_portal_item_device_maintenance, parent);
    }

    @Override
    public void onBind(@NonNull QuickViewHolder holder, int position, @Nullable T item) {
        if (item instanceof DeviceMaintenanceVo) {
            initView(holder.itemView);
            bindData((DeviceMaintenanceVo) item);
        }
    }

    public void bindData(DeviceMaintenanceVo vo) {
        // Nothing is submitted for a null item, a null list, or a list of one or zero entries, so
        // the adapter keeps whatever it showed before.
        if (vo == null || vo.listData == null) {
            McLogUtil.i(TAG, "bindData list is null");
            return;
        }
        if (vo.listData.size() <= 1) {
            McLogUtil.w(TAG, "bindData list.size() <= 1");
            return;
        }
        mAdapter.submitList(vo.listData);

    }

    protected void initView(View itemView) {
        RecyclerView recyclerView = Views.findViewById(itemView, R.id.ucvip_portal_fragment_vip_device_maintenance_rv);
        // Setup has already run for this view, so it is skipped.
        if (recyclerView.getAdapter() instanceof DeviceMaintenanceAdapter) {
            mRecyclerView = recyclerView;
            mAdapter = (DeviceMaintenanceAdapter<Object>) recyclerView.getAdapter();
            return;
        }
        mRecyclerView = recyclerView;
        mAdapter = new DeviceMaintenanceAdapter<>();
        mRecyclerView.setAdapter(mAdapter);
        boolean islarge = McScreenCompatUtil.isLargeScreen(mRecyclerView.getContext());
        if (islarge) {
            // Large screens clip children to the padding; elsewhere clipping is off, so items can
            // draw into the padding as the row scrolls.
            mRecyclerView.setClipChildren(true);
            mRecyclerView.setClipToPadding(true);
        } else {
            mRecyclerView.setClipChildren(false);
            mRecyclerView.setClipToPadding(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // 设置条目的间距和宽度
        recyclerView.post(() -> {
            // Added inside a posted task, so it attaches on a later main-thread pass; the setup
            // branch runs once per RecyclerView, so the decoration is added once.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                    super.getItemOffsets(outRect, itemPosition, parent);
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    int itemSpacing = McDisplayUtil.dip2px(parent.getContext(), RECYCELER_DIVID);
                    int count = adapter.getItemCount();
                    boolean rtl;
                    // Direction comes from the default locale, not from the view's own layout
                    // direction.
                    final int layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
                    rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
                    // First item has no start gap, last item has no end gap, and others have both.
                    // With 3 items the gaps are 0|4, 4|4 and 4|0 dp, so neighbours sit 8dp apart.
                    // A lone item takes the first branch.
                    if (itemPosition == 0) {
                        setStartEnd(rtl, outRect, 0, itemSpacing);
                    } else if (count - 1 == itemPosition) {
                        setStartEnd(rtl, outRect, itemSpacing, 0);
                    } else {
                        outRect.left = itemSpacing;
                        outRect.right = itemSpacing;
                    }
                }

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // The default implementation calls the position-based getItemOffsets above, so
                    // the spacing runs through super and only the width is set here.
                    super.getItemOffsets(outRect, view, parent, state);
                    setChildViewWidth(view, parent);
                }

                /**
                 * 设置单个子view的宽度
                 */
                private void setChildViewWidth(View view, RecyclerView parent) {
                    int count = parent.getAdapter().getItemCount();
                    int width = view.getContext().getResources().getConfiguration().screenWidthDp;
                    // margin is the screen edge distance less 16dp; it is removed from both sides,
                    // along with the RecyclerView's padding, to get the usable width.
                    int margin = ScreenAdapterUtil.getScreenEdgeDistance(view.getContext(), true ) - McDisplayUtil.dip2px(view.getContext(), 16);
                    int maxWidth = McDisplayUtil.dip2px(view.getContext(), width) - 2 * margin - parent.getPaddingStart() - parent.getPaddingEnd();
                    int itemMinWidth = McDisplayUtil.dip2px(view.getContext(), 160);
                    // Example at density 3 with maxWidth 1080px: two items give (1080 - 24) / 2 =
                    // 528px; three give (1080 - 48) / 3 = 344px, which is raised to the 480px
                    // minimum of 160dp.
                    int childWidth = (maxWidth - (count - 1) * McDisplayUtil.dip2px(view.getContext(), 8)) / count;
                    view.getLayoutParams().width = Math.max(childWidth, itemMinWidth);
                }

                private void setStartEnd(boolean isRtl, Rect outRect, int start, int end) {

                    if (isRtl) {
                        outRect.left = end;
                        outRect.right = start;
                    } else {
                        outRect.left = start;
                        outRect.right = end;
                    }
                }
            });
        });
    }

}
