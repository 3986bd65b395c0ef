package com.heytap.store.base.core.http

/** A request that the server refused with a message meant for the user ([msg]). */
class BaseMsgException(val msg: String?) : Exception(msg)
