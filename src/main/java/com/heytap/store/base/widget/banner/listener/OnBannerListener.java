package com.heytap.store.base.widget.banner.listener;

/** The store banner's click listener: the youth banner's click callback (OnBannerClick(data, position)). */
public interface OnBannerListener<T> extends com.youth.banner.listener.OnBannerListener<T> {
}
