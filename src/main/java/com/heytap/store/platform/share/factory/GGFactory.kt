package com.heytap.store.platform.share.factory

import com.heytap.store.platform.share.factory.method.Method
import java.util.concurrent.ConcurrentHashMap

/** The registered open-platform methods, one per class; a channel registers its methods before it asks for them. */
object GGFactory {
    private val methods = ConcurrentHashMap<Class<*>, Method<*, *, *, *>>()

    fun registerMethod(method: Method<*, *, *, *>) {
        methods[method.javaClass] = method
    }

    /** The method registered under [clazz]; asking for one never registered is a programming error. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Method<*, *, *, *>> getMethod(clazz: Class<T>): T =
        methods[clazz] as T? ?: throw IllegalStateException("${clazz.simpleName} is not registered")
}
