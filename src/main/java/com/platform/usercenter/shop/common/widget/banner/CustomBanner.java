/*
 * A subclass of the store library's Banner with the same type parameters; it adds no behaviour of
 * its own.
 */
package com.platform.usercenter.shop.common.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.base.widget.banner.Banner;
import com.heytap.store.base.widget.banner.adapter.BannerAdapter;

/** The shop's paging banner (the stacked cards of the store home): the store banner. */
public class CustomBanner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends Banner<T, BA> {

    public CustomBanner(Context context) {
        super(context);
    }

    /**
     * Each constructor passes its arguments unchanged to Banner, so inflating from XML with
     * attributes or a default style works just as it does for Banner.
     */
    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
