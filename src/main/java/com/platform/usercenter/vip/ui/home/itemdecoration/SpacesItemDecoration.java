/*
 * Spaces out the items of a grid RecyclerView. getItemOffsets splits each column gap between the
 * left and right sides of adjacent items so every cell loses the same total width. It also drops
 * the bottom gap on the last row and swaps left and right in right-to-left layouts. onDraw then
 * paints over the reserved strips below and to the right of each visible child, using a
 * transparent paint. The span count comes from GridLayoutManager or StaggeredGridLayoutManager.
 * setFirstDecoration and setFirthWidth together replace the left offset of the item at adapter
 * position 0.
 */
package com.platform.usercenter.vip.ui.home.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.platform.usercenter.BaseApp;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.platform.usercenter.vip.utils.DeviceIdUtil;

/**
 * 利用setOffset（）方法对每个item的左右上下进行偏移，通过确定view的位置决定是否需要偏移值。 再通过onDraw()方法用画笔颜色填充空余的偏移值位置
 */

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    // 分割线宽度，也就是行间距，列间距
    private final int mDividerWidth;
    /**
     * Pixel height of the gap under each row except the last, and of the strip drawn in it.
     */
    private final int mDividerHeight;
    // 分割线颜色画笔
    private final Paint mPaint;
    //最后一个item 是否加和前面相同的item decoration
    private final boolean mKeepLastItemDecoration;

    /**
     * When true, the item at adapter position 0 uses mFirthWidth as its left offset.
     */
    private boolean isFirstDecoration;

    /**
     * Already in pixels; setFirthWidth converts it from dp.
     */
    private int mFirthWidth;

    public SpacesItemDecoration(int dividerWidth, int dividerHeight, boolean keepLastItemDecoration) {

        this.mDividerWidth = dividerWidth;
        this.mDividerHeight = dividerHeight;
        this.mKeepLastItemDecoration = keepLastItemDecoration;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The colour is transparent, so the painted strips let whatever lies behind the list show
        // through the gaps.
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * 绘制中间分割线
     *
     * @param c
     * @param parent
     */
    private void draw(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int top = 0;
        int left = 0;
        int right = 0;
        int bottom = 0;
        int spanNum = getSpanCount(parent);
        // i is an index among the visible children, not an adapter position. isLastRow is given
        // the visible child count, so "last row" here means the last row on screen.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            boolean isLastRow = isLastRow(parent, i, spanNum, childCount);
            // 第二排及以后 绘制顶部
            top = view.getBottom() + params.bottomMargin;
            // This strip spans the child's width and sits directly below its bottom margin.
            bottom = top + mDividerHeight;
            right = view.getRight();

            left = view.getLeft();
            if (isLastRow) {
                // On the last row the bottom strip collapses to zero height, which matches the
                // zero bottom offset.
                bottom = top;
            }
            if (mPaint != null) {
                // 上面画出矩形的四个边界，也就是代表分隔线的范围
                c.drawRect(left, top, right, bottom, mPaint);
            }

            // 不是最后一列 绘制右部
            top = view.getTop();
            // The right strip extends mDividerHeight below the child so it reaches down through
            // the row gap. On the last row it stops at the child's bottom.
            bottom = view.getBottom() + mDividerHeight;
            left = view.getRight() + params.rightMargin;
            right = left + mDividerWidth;
            if (isLastRow) {
                bottom = view.getBottom();
            }
            if (mPaint != null) {
                // 上面画出矩形的四个边界，也就是代表分隔线的范围
                c.drawRect(left, top, right, bottom, mPaint);
            }


        }
    }

    /**
     * 获取每一行有多少列，GridLayoutManager和StaggeredGridLayoutManager都直接通过getSpanCount获取，其他情况返回-1
     *
     * @param parent
     * @return
     */
    private int getSpanCount(RecyclerView parent) {
        // Returns -1 for any other layout manager, and the callers use that value in their
        // arithmetic as it is.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;

    }

    /**
     * 是否是第一排
     *
     * @param parent
     * @param pos
     * @param spanCount
     * @param childCount
     * @return
     */
    private boolean isFirstRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Grid row numbers start at 1. With 3 spans, position 2 gives 2 / 3 + 1 = 1, which is
            // the first row, and position 3 gives 2.
            return ((pos) / spanCount + 1) == 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return pos >= childCount - (childCount % spanCount);
            } else {
                return (pos + 1) % spanCount == 0;
            }
        }
        return false;
    }

    /**
     * 是否是最后一行
     *
     * @param parent
     * @param pos
     * @param spanCount
     * @param childCount
     * @return
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Rows are rounded up. With 7 items and 3 spans, 7 % 3 is 1, so there are 7 / 3 + 1 =
            // 3 rows. Position 6 is in row 6 / 3 + 1 = 3 and is last; position 5 is in row 2.
            int rowCount = childCount % spanCount != 0 ? childCount / spanCount + 1 : childCount / spanCount;
            return rowCount == (pos) / spanCount + 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Positions from childCount minus the last row's size onward count as last row. With 7
                // children and 3 spans, only position 6 does.
                int lastRowCount = childCount % spanCount == 0 ? spanCount : childCount % spanCount;
                return pos >= childCount - lastRowCount;
            } else {
                return (pos + 1) % spanCount == 0;
            }
        }
        return false;
    }

    /**
     * 是否是最后一列
     *
     * @param parent
     * @param pos
     * @param spanCount
     * @param childCount
     * @return
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // This assumes each item takes one span. With 3 spans, positions 2, 5 and 8 are the
            // last column.
            return (pos + 1) % spanCount == 0;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return (pos + 1) % spanCount == 0;
            } else {
                return pos >= childCount - (childCount % spanCount);
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The column is decided by layout position. The first-item check further down uses the
        // adapter position instead.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int spanNum = getSpanCount(parent);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // An adapter must be set before layout, because its item count is read here without a null
        // check.
        boolean isLastRow = isLastRow(parent, position, spanNum, adapter.getItemCount());

        // 如果左右间隔一样大 换算成最后面的Item是不用设置右分割线的，如果需要设置则最后面的间隔宽度就不一样了
        int rightDividerWidth;
        if (!mKeepLastItemDecoration) {
            // With 3 spans and a width of 30, this gives 2 * 30 / 3 = 20 on the right, leaving 10
            // as the left step. When the last item keeps its decoration, the whole width goes to
            // the right and the left step is 0.
            rightDividerWidth = (spanNum - 1) * mDividerWidth / spanNum;
        } else {
            rightDividerWidth = mDividerWidth;
        }
        // 左 = 总间隔 - 右
        int leftDividerWidth = mDividerWidth - rightDividerWidth;

        int left = 0;
        if (leftDividerWidth != 0) {
            // Continuing the example, the left offsets for columns 0, 1 and 2 are 0, 10 and 20.
            left = (position % spanNum) * leftDividerWidth;
        }

        // The right offsets are then 20, 10 and 0. Each cell gives up 20 in total, and each gap
        // between columns is 20 + 10 = 30.
        int right = rightDividerWidth - left;

        //直接吧第一个 加padding
        if (isFirstDecoration && parent.getChildAdapterPosition(view) == 0) {
            // Only the left offset is replaced. The right offset keeps the value computed for
            // column 0.
            left = mFirthWidth;
        }

        int bottom = mDividerHeight;
        // The last row is judged against the adapter's full item count, so only the true final row
        // loses its bottom gap.
        if (isLastRow) {
            bottom = 0;
        }
        // In right-to-left layouts left and right swap, so column 0's gap sits on the screen's
        // right. The top offset is always 0.
        if (DeviceIdUtil.isRtl()) {
            outRect.set(right, 0, left, bottom);
        } else {
            outRect.set(left, 0, right, bottom);
        }
    }

    /**
     * WHY: 因为left、right、top、bottom已经在getItemOffsets（）留出了位置，
     * 那么这个onDraw()方法把分割线绘制到这些留出的区域，从而实现了调整分割线间隙的目的
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Decoration onDraw paints before the item views are drawn, so the strips sit beneath the
        // items.
        super.onDraw(c, parent, state);
        draw(c, parent);
    }

    public void setFirstDecoration(boolean firstDecoration) {
        isFirstDecoration = firstDecoration;
    }

    /**
     * Takes dp and stores pixels using the application context. The value has an effect only once
     * setFirstDecoration(true) is also called; both are read at layout time, so the order of the
     * two calls does not matter.
     */
    public void setFirthWidth(int firthWidth) {
        this.mFirthWidth = DisplayUtil.dp2px(BaseApp.mContext, firthWidth);
    }
}
