package com.heytap.store.base.core.util

/** The older name of com.heytap.store.platform.tools.DisplayUtil; it is that class. */
typealias DisplayUtil = com.heytap.store.platform.tools.DisplayUtil
