package com.heytap.store.base.widget.banner.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The store banner's page adapter: the youth banner adapter (onCreateHolder, onBindView, getRealCount). */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends com.youth.banner.adapter.BannerAdapter<T, VH> {

    public BannerAdapter(List<T> datas) {
        this(false, datas);
    }

    /**
     * With isPlainList a list that no looping banner drives (the pad gallery shows each item once):
     * its positions are the data's indexes.
     */
    public BannerAdapter(boolean isPlainList, List<T> datas) {
        super(datas);
        mData = mDatas;
        if (isPlainList) {
            setIncreaseCount(0);
        }
    }

    /** The shown items: the library's list mDatas (setDatas refills it), under the name the store's adapters read. */
    protected List<T> mData;
}
