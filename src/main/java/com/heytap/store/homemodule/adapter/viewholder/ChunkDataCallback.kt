/*
 * Turns each chunk of item details it is handed into one HomePagingRecommendData page and appends
 * it to a list shared with the caller. Pages are numbered from a counter the caller shares through
 * an IntRef, so repeated calls give consecutive indices.
 */
package com.heytap.store.homemodule.adapter.viewholder

import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.data.HomePagingRecommendData
import com.heytap.store.homemodule.data.ItemConfig

import kotlin.jvm.internal.Ref

internal class ChunkDataCallback(
    private val convertedList: MutableList<HomePagingRecommendData>,
    private val row: Int,
    private val col: Int,
    private val itemConfig: ItemConfig,
    private val pageCnt: Ref.IntRef,
    private val headerInfo: HomeItemHeaderInfo?,
    private val moduleCode: String,
    private val statisticTitle: String,
    private val weight: Int,
) : (List<HomeItemDetail>) -> Int {

    override fun invoke(chunk: List<HomeItemDetail>): Int {

        convertedList.add(
            HomePagingRecommendData(
                row,
                col,
                itemConfig,
                pageCnt.element,
                chunk.toMutableList(),
                headerInfo,
                moduleCode,
                statisticTitle,
                weight
            )
        )
        // Post-increment returns the index just used and then advances the shared counter:
        // starting from 0, two calls return 0 and then 1 and leave the counter at 2.
        return pageCnt.element++
    }
}
