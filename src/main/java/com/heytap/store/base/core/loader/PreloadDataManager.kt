/*
 * Process-wide registry that keeps one DataPreLoader per type key, created on first request; the
 * synchronized lookup lets concurrent callers of one type share a single instance.
 */
package com.heytap.store.base.core.loader

object PreloadDataManager {

    const val HOME_DATA = 0
    const val CATEGORY_DATA = 1
    const val ACCOUNT_LAYOUT_DATA = 2
    const val ACCOUNT_INFO_DATA = 3

    private val mHashMap: MutableMap<Int, DataPreLoader> = HashMap()

    @Synchronized
    fun getDataPreLoader(type: Int): DataPreLoader {
        var dataPreLoader = mHashMap[type]
        if (dataPreLoader == null) {
            dataPreLoader = DataPreLoader(type)
            mHashMap[type] = dataPreLoader
        }
        return dataPreLoader
    }
}
