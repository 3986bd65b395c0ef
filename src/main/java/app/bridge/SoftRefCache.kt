/*
 * Hands out soft references by string key; taking one removes its entry, so a second take of the
 * same key returns null.
 */
package app.bridge

import java.lang.ref.SoftReference

/**
 * 使用SoftReference 缓存数据，取出时即从缓存中移除
 */
object SoftRefCache {
    private val cache = LinkedHashMap<String, SoftReference<Any>>()

    /**
     * 取出一个软引用，同时释放软引用
     */
    fun takeReference(key: String): SoftReference<Any>? {
        val softReference = cache[key]
        cache.remove(key)
        return softReference
    }
}
