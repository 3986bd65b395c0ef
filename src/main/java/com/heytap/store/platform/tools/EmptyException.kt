package com.heytap.store.platform.tools

/** A request that succeeded with nothing in it: the lists show their empty state for it, not an error. */
class EmptyException(message: String? = null) : Exception(message)
