package com.heytap.store.base.widget.banner.listener;

/** The store banner's page listener: the youth banner's page callbacks. */
public interface OnPageChangeListener extends com.youth.banner.listener.OnPageChangeListener {
}
