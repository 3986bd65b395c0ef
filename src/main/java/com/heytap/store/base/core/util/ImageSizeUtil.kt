package com.heytap.store.base.core.util

/** The older name of com.heytap.store.platform.tools.ImageSizeUtil; it is that class. */
typealias ImageSizeUtil = com.heytap.store.platform.tools.ImageSizeUtil
