package com.heytap.store.splash.adapter

import com.heytap.store.base.widget.search.RollingWordAdapter
import com.heytap.store.entity.HomeConfigDetailBean

/** The SDK action bar's rolling hot words (HotRvViewHelper): the config entries' titles. */
class StoreHotWordAdapter : RollingWordAdapter<HomeConfigDetailBean>({ it.title })
