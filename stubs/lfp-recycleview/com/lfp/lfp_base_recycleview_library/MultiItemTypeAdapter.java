// Stand-in for the private multi-type RecyclerView adapter library the device and push-setting
// lists extend (no registry serves it): a BaseRecyclerViewAdapterHelper 4 multi-item adapter whose
// rows are drawn by delegates added per view type, and whose submitList compares the new rows with
// the rows shown last through the subclass's areItemsTheSame / areContentsTheSame /
// getChangePayload, so a list changed in place and submitted again is redrawn.
package com.lfp.lfp_base_recycleview_library;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiItemTypeAdapter<T> extends BaseMultiItemAdapter<T> {

    /** The rows as the RecyclerView was last told of them. */
    private List<T> mShownItems;

    public MultiItemTypeAdapter() {
        this(null, new ArrayList<>());
    }

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        super(datas);
        mShownItems = new ArrayList<>(datas);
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
        final List<T> oldItems = mShownItems;
        final List<T> newItems = list == null ? new ArrayList<>() : new ArrayList<>(list);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return MultiItemTypeAdapter.this.areItemsTheSame(oldItems.get(oldItemPosition),
                        newItems.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return MultiItemTypeAdapter.this.areContentsTheSame(oldItems.get(oldItemPosition),
                        newItems.get(newItemPosition));
            }

            @Nullable
            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                return MultiItemTypeAdapter.this.getChangePayload(oldItems, oldItemPosition, newItems,
                        newItemPosition);
            }
        });
        setItems(list == null ? newItems : list);
        mShownItems = newItems;
        result.dispatchUpdatesTo(this);
    }
}
