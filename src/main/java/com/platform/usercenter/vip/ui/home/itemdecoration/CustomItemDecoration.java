/*
 * Adds spacing around the items of a RecyclerView whose layout manager is a LinearLayoutManager,
 * subclasses included. The layout orientation decides whether the horizontal or the vertical edges
 * are set. getItemOffsets reads the item count and the view's adapter position, then one of two
 * helpers writes into outRect. With no adapter, or another kind of layout manager, outRect keeps
 * what the base class set.
 */
package com.platform.usercenter.vip.ui.home.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.usercenter.tools.log.UCLogUtil;

/**
 * @Description：自定义item Decoration
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "CustomItemDecoration";

    private final int spacing; // 间距大小

    public CustomItemDecoration(int spacing) {
        this.spacing = spacing;
    }



    /**
     * The first item gets a left gap and every item gets a right gap. With spacing 8 and three
     * items, the row reads 8, item, 8, item, 8, item, 8.
     */
    private void setHorizontalOffsets(Rect outRect, int position, int itemCount) {
        if (position == 0) {
            outRect.left = spacing;
        }

        if (position != itemCount - 1) {
            outRect.right = spacing;
        } else {
            outRect.right = spacing;
        }
    }

    /**
     * The first item gets a top gap, and every item except the last gets a bottom gap. With
     * spacing 8 and three items, that is 8 above item 0, 8 after items 0 and 1, and nothing after
     * item 2.
     */
    private void setVerticalOffsets(Rect outRect, int position, int itemCount) {
        if (position == 0) {
            outRect.top = spacing;
        }

        if (position != itemCount - 1) {
            outRect.bottom = spacing;
        } else {
            outRect.bottom = 0;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            UCLogUtil.w(TAG, "adapter is null");
            return;
        }
        int itemCount = adapter.getItemCount();

        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) parent.getLayoutManager());
            // For a view being removed this can be NO_POSITION (-1). Such a view is neither
            // position 0 nor, unless the adapter is empty, the last item, so it gets middle-item
            // offsets.
            int position = parent.getChildAdapterPosition(view);

            if (layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
                setHorizontalOffsets(outRect, position, itemCount);
            }else{
                setVerticalOffsets(outRect, position, itemCount);
            }
        }
    }
}
