package com.heytap.store.base.core.listener

/** The older name of com.heytap.store.platform.tools.listener.NoFastClickListener; it is that class. */
typealias NoFastClickListener = com.heytap.store.platform.tools.listener.NoFastClickListener
