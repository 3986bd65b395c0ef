package com.heytap.store.base.widget.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** A store list holder that is bound to one item of type T; bindData keeps it as {@link #getData()}. */
public class BaseRViewHolder<T> extends BaseViewHolder {

    private T data;

    public BaseRViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(T data) {
        this.data = data;
    }

    /** The form an adapter calls with the item's position (a looping list's real index); keeps the item as bindData does. */
    public void bindData(T data, int position) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
