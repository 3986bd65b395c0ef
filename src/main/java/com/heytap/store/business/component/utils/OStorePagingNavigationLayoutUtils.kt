/*
 * Splits a list of item details into page records for a paging navigation view. Each page record
 * carries the same layout values, header, module code and statistics title, plus a zero-based page
 * index and its slice of items. When paging is not needed, the whole list becomes a single page
 * with index 0.
 */
package com.heytap.store.business.component.utils

import android.graphics.Point

import com.heytap.store.business.component.entity.OStoreHeaderInfo
import com.heytap.store.business.component.entity.OStoreItemDetail
import com.heytap.store.business.component.entity.OStorePagingNavigationData
import com.heytap.store.business.component.view.OStorePagingNavigation

fun pagingNavigationChunkData(
    notNeedPaging: Boolean,
    type: OStorePagingNavigation,
    countPerPage: Int,
    row: Int,
    col: Int,
    itemSize: Point?,
    src: List<OStoreItemDetail>,
    headerInfo: OStoreHeaderInfo?,
    moduleCode:String,
    statisticTitle:String
): MutableList<OStorePagingNavigationData> {
    val result = mutableListOf<OStorePagingNavigationData>()
    if (notNeedPaging) {
        result.add(
            OStorePagingNavigationData(
                type, row, col, itemSize, 0, src, headerInfo,moduleCode,statisticTitle
            )
        )
    } else {
        var pageCnt = 0
        // A window size and step of countPerPage, with partial windows allowed, give consecutive
        // chunks. For example, 10 items with countPerPage 4 become pages of 4, 4 and 2 items with
        // indices 0, 1 and 2. An empty src yields no pages, and a countPerPage of zero or less
        // makes windowed throw.
        src.windowed(countPerPage, countPerPage, true) {
            result.add(
                OStorePagingNavigationData(
                    type, row, col, itemSize, pageCnt, it.toList(), headerInfo,moduleCode,statisticTitle
                )
            )
            pageCnt++
        }
    }

    return result

}
