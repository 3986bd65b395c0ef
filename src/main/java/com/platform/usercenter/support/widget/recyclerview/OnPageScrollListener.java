package com.platform.usercenter.support.widget.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a vertical page list: reports how far (px) the list has scrolled from its top.
 */
public abstract class OnPageScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        onVerticalOffset(recyclerView.computeVerticalScrollOffset());
    }

    public abstract void onVerticalOffset(int offset);
}
