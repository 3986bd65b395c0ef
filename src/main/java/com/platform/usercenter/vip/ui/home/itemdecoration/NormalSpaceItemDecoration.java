/*
 * Adds spacing between RecyclerView items by filling each item's offset rect. The spacing is split
 * into halves on shared edges, so two neighbours together leave one full gap and the outer edges
 * get none. getItemOffsets picks the path from the layout manager. A grid gets column and row
 * offsets, a vertical list gets only row offsets, and a horizontal list gets only column offsets,
 * using the whole item count as the span. The start and end sides swap when the default locale
 * lays out right to left.
 */
package com.platform.usercenter.vip.ui.home.itemdecoration;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.Locale;

/**
 * recyclerview的默认分割线 适用于LinearLayoutManager和GridLayoutManager.
 */
public class NormalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final static String TAG = "DefaultItemDecoration";

    private final int mSpacing;
    private final boolean mIsRtl;

    public NormalSpaceItemDecoration(int spacing) {
        mSpacing = spacing;
        // The direction is read once at construction, so a later locale change does not flip an
        // existing decoration.
        mIsRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public NormalSpaceItemDecoration() {
        this((int) McBaseApp.getContext().getResources().getDimension(R.dimen.usercenter_ui_size_moudle_xs));
    }

    private void setGridLayoutSpace(Rect outRect, int currentPosition, int totalCount, int spanCount) {
        // The column index is position modulo span: with 3 spans, position 4 is column 1, a middle
        // column, so it gets half the spacing on both sides.
        setHorizontalSpace(outRect, currentPosition % spanCount, spanCount);
        setVerticalSpace(outRect, currentPosition, totalCount, spanCount);
    }

    private void setHorizontalSpace(Rect outRect, int currentPosition, int spanCount) {
        int halfSpace = mSpacing / 2;
        if (currentPosition == 0) {
            if (mIsRtl) {
                outRect.left = halfSpace;
                outRect.right = 0;
            } else {
                outRect.left = 0;
                outRect.right = halfSpace;
            }
        } else if (currentPosition == spanCount - 1) {
            if (mIsRtl) {
                outRect.left = 0;
                outRect.right = halfSpace;
            } else {
                outRect.left = halfSpace;
                outRect.right = 0;
            }
        } else {
            outRect.left = halfSpace;
            outRect.right = halfSpace;
        }
    }

    private void setVerticalSpace(Rect outRect, int currentPosition, int totalCount, int spanCount) {
        if (totalCount <= spanCount) {
            //只有一行的话不做处理
            return;
        }
        int halfSpace = mSpacing / 2;
        // Rows are the item count divided by the span, rounded up. For example, 7 items in 3 spans
        // give 3 rows, so positions 6 and up form the last row and get no bottom offset.
        int itemCount = totalCount;
        if (itemCount % spanCount == 0) {
            itemCount = itemCount / spanCount;
        } else {
            itemCount = itemCount / spanCount + 1;
        }
        if (currentPosition < spanCount) {
            outRect.top = 0;
            outRect.bottom = halfSpace;
        } else if (currentPosition >= spanCount * (itemCount - 1)) {
            outRect.top = halfSpace;
            outRect.bottom = 0;
        } else {
            outRect.top = halfSpace;
            outRect.bottom = halfSpace;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            McLogUtil.w(TAG, "adapter is null");
            return;
        }
        int itemCount = adapter.getItemCount();
        int pos = parent.getChildAdapterPosition(view);
        //设置网格间距
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            setGridLayoutSpace(outRect, pos, itemCount,
                    ((GridLayoutManager) parent.getLayoutManager()).getSpanCount());
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL) {
                setVerticalSpace(outRect, pos, itemCount, 1);
            } else {
                // Passing the item count as the span means only the first and last items lose
                // their outer half gap.
                setHorizontalSpace(outRect, pos, itemCount);
            }
        }
    }
}
