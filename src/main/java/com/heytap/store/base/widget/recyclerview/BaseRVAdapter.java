package com.heytap.store.base.widget.recyclerview;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A store list adapter over BaseQuickAdapter with one row layout (or holders made in
 * onCreateDefViewHolder when none is given); a subclass binds an item in convert. The list handed in
 * is the adapter's data.
 */
public abstract class BaseRVAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public BaseRVAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseRVAdapter(@Nullable List<T> data) {
        super(0, data);
    }

    @Override
    protected abstract void convert(@NonNull VH holder, T item);
}
