package com.heytap.store.base.widget.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * A store list adapter over BaseQuickAdapter whose rows are store holders: each subclass makes its
 * holders in onCreateDefViewHolder (one view type or several) and binds an item in convert. The list
 * handed in is the adapter's data, so changes to it show after a notify.
 */
public abstract class BaseMultiItemRVAdapter<T, VH extends BaseRViewHolder<T>> extends BaseQuickAdapter<T, VH> {

    public BaseMultiItemRVAdapter(@Nullable List<T> data) {
        super(0, data);
    }

    @Override
    protected abstract void convert(@NonNull VH holder, T item);

    @NonNull
    @Override
    protected abstract VH onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType);
}
