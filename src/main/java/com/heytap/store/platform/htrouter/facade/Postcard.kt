package com.heytap.store.platform.htrouter.facade

/** The store router is ARouter; its postcard is ARouter's. */
typealias Postcard = com.alibaba.android.arouter.facade.Postcard
