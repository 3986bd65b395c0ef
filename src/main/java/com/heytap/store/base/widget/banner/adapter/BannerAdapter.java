package com.heytap.store.base.widget.banner.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The store banner's page adapter: the youth banner adapter (onCreateHolder, onBindView, getRealCount). */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends com.youth.banner.adapter.BannerAdapter<T, VH> {

    public BannerAdapter(List<T> datas) {
        super(datas);
    }
}
