package com.heytap.store.base.core.util

/** The older name of com.heytap.store.platform.tools.ToastUtil; it is that class. */
typealias ToastUtil = com.heytap.store.platform.tools.ToastUtil
