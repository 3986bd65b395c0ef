package com.heytap.store.base.core.util

/** The older name of com.heytap.store.platform.tools.GsonUtils; it is that class. */
typealias GsonUtils = com.heytap.store.platform.tools.GsonUtils
