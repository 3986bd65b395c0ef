package com.heytap.store.base.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.base.widget.banner.adapter.BannerAdapter;

/**
 * The store's paging banner: the served youth banner (io.github.youth5201314:banner), with the
 * store's own adapter type.
 */
public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends com.youth.banner.Banner<T, BA> {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The banner's own adapter, of the type it was made for. */
    @SuppressWarnings("unchecked")
    @Override
    public BA getAdapter() {
        return (BA) super.getAdapter();
    }

    /** The list the banner's pager shows its pages in (the pager's only child). */
    public RecyclerView getRecyclerView() {
        return (RecyclerView) getViewPager2().getChildAt(0);
    }
}
