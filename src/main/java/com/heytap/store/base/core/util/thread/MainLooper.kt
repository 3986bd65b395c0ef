package com.heytap.store.base.core.util.thread

/** The older name of com.heytap.store.platform.tools.thread.MainLooper; it is that class. */
typealias MainLooper = com.heytap.store.platform.tools.thread.MainLooper
