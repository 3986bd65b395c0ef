package com.heytap.store.platform.tools

object NullObjectUtil {

    @JvmStatic
    fun isNull(obj: Any?): Boolean = obj == null

    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isNullOrEmpty(map: Map<*, *>?): Boolean = map == null || map.isEmpty()

    @JvmStatic
    fun isNullOrEmpty(array: ByteArray?): Boolean = array == null || array.isEmpty()

    @JvmStatic
    fun isNullOrEmpty(array: Array<*>?): Boolean = array == null || array.isEmpty()

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /** True when [index] is a valid position in [list]. */
    @JvmStatic
    fun isIndexInOfBounds(list: List<*>?, index: Int): Boolean = list != null && index >= 0 && index < list.size

    @JvmStatic
    fun isNullOrEmptyOrIndexOut(list: List<*>?, index: Int): Boolean = !isIndexInOfBounds(list, index)
}
