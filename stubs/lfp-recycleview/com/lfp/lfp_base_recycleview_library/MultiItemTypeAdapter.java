// Stand-in for the private multi-type RecyclerView adapter library the device and push-setting
// lists extend (no registry serves it): a BaseRecyclerViewAdapterHelper 4 multi-item adapter whose
// rows are drawn by delegates added per view type, and whose submitList shows the new rows and
// rebinds every row in place (a list changed in place and submitted again is redrawn), so a row of
// one type keeps its holder, as the delegates that keep their first holder's views expect. The
// diff callbacks are the ones the subclasses declare.
package com.lfp.lfp_base_recycleview_library;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiItemTypeAdapter<T> extends BaseMultiItemAdapter<T> {

    public MultiItemTypeAdapter() {
        this(null, new ArrayList<>());
    }

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        super(datas);
    }

    public <V extends RecyclerView.ViewHolder> MultiItemTypeAdapter<T> addItemViewDelegate(
            int viewType, OnMultiItemAdapterListener<T, V> delegate) {
        addItemType(viewType, delegate);
        return this;
    }

    public List<T> getDataList() {
        return getItems();
    }

    public abstract boolean areItemsTheSame(T oldItem, T newItem);

    public abstract boolean areContentsTheSame(T oldItem, T newItem);

    public abstract Object getChangePayload(List<T> oldItems, int oldItemPosition, List<T> newItems,
            int newItemPosition);

    @Override
    public void submitList(@Nullable List<? extends T> list) {
        setItems(list == null ? new ArrayList<>() : list);
        notifyDataSetChanged();
    }
}
