package com.heytap.store.base.core.util.thread

/** The older name of com.heytap.store.platform.tools.thread.AppThreadExecutor; it is that class. */
typealias AppThreadExecutor = com.heytap.store.platform.tools.thread.AppThreadExecutor
