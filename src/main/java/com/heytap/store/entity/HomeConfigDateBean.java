package com.heytap.store.entity;

import androidx.annotation.Keep;

import java.util.List;

/** One config module of /configs/web/advert/{code}: its entries. */
@Keep
public class HomeConfigDateBean {
    public List<HomeConfigDetailBean> details;
}
