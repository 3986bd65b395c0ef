/*
 * Supplies the footer row for the adapter library's load-more module: it inflates one layout
 * holding the loading, failure and end tips, gives the library the view to show for each status,
 * and recolours the footer after the library binds it. Colours are stored by setBlackCardArea and
 * setTextColor and read on every convert call, so they show only once the footer is bound after
 * they are set.
 */
package com.heytap.store.homemodule.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.oplus.member.R;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;

public class HomeFooterLoadMoreView extends BaseLoadMoreView {

    /**
     * When true, convert paints the footer root with itemBgColor; both values are set together
     * through setBlackCardArea.
     */
    private boolean isBlackCardArea = false;

    @ColorInt
    private int itemBgColor;

    @ColorInt
    private int textColor;


    /**
     * Text colouring uses this id for the loading state, while getLoadingViewId gives a different
     * id as the view the library shows and hides.
     */
    private int getLoadingTextId() {
        return R.id.tv_loading_text;
    }

    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup parent) {
        // Inflated with attachToRoot false so the adapter's view holder can own and attach the row
        // itself.
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.footer_load_or_no_more_item, parent, false);
    }

    protected int getLoadingViewId() {
        return R.id.tv_load_tips;
    }

    protected int getLoadFailViewId() {
        return R.id.tv_load_fail_tips;
    }

    protected int getLoadEndViewId() {
        return R.id.tv_load_end_tips;
    }

    protected int getLoadRootViewId() {
        return R.id.fl_footer_root_layout;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, int position, @NonNull LoadMoreStatus loadMoreStatus) {
        // The base class switches visibility for the current status first, so the colouring below
        // lands on whichever tip is showing.
        super.convert(holder, position, loadMoreStatus);

        if (isBlackCardArea) {
            // A colour of 0 is treated as unset, so fully transparent can't be chosen as the
            // background.
            if (itemBgColor != 0) {
                holder.setBackgroundColor(getLoadRootViewId(), itemBgColor);
            }
        }

        // Same convention: 0 means no text colour was given, and the layout's own colours stay.
        if (textColor == 0) {
            return;
        }

        View loadingView = holder.findView(getLoadingTextId());
        View loadFailView = holder.findView(getLoadFailViewId());
        View loadEndView = holder.findView(getLoadEndViewId());
        // findView may return null or a view that isn't text; the instanceof checks skip both
        // cases.
        if (loadingView instanceof TextView) {
            ((TextView) loadingView).setTextColor(textColor);
        }
        if (loadFailView instanceof TextView) {
            ((TextView) loadFailView).setTextColor(textColor);
        }
        if (loadEndView instanceof TextView) {
            ((TextView) loadEndView).setTextColor(textColor);
        }
    }

    @NonNull
    @Override
    public View getLoadingView(@NonNull BaseViewHolder holder) {
        return holder.findView(getLoadingViewId());
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder holder) {
        return holder.findView(getLoadFailViewId());
    }

    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder holder) {
        // Load-complete and load-end share one view, so both statuses show the end tip.
        return holder.findView(getLoadEndViewId());
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder holder) {
        return holder.findView(getLoadEndViewId());
    }

    public void setBlackCardArea(boolean isBlackCardArea, @ColorInt int itemBgColor) {
        this.isBlackCardArea = isBlackCardArea;
        this.itemBgColor = itemBgColor;
    }

    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
    }
}
