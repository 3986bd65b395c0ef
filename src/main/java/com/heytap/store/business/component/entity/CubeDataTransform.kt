/*
 * Turns a list of picture-cube details into rows of items whose widths fill the parent width.
 * Details are grouped by rowNum, and items in a row are brought to a common height as they are
 * added. Rows are then ordered by rowNum, and every item is scaled so its row spans parentWidth
 * and renumbered in display order. A null list yields a bean with no rows.
 */
package com.heytap.store.business.component.entity

import android.content.Context
import com.heytap.store.platform.tools.ImageSizeUtil
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap

object CubeDataTransform {

    /**
     * Orders row entries by ascending rowNum key.
     */
    val comparator: Comparator<Map.Entry<Int, CubeRow>> by lazy {
        Comparator { o1, o2 ->
            return@Comparator o1.key - o2.key
        }
    }

    fun createCubData(detailList: List<PicCubeDetail>?, context: Context, parentWidth: Int): CubeBean {
        val maps = HashMap<Int, CubeRow>()
        var i = 0
        detailList?.forEachIndexed { index, detail ->
            if (maps[detail.rowNum] == null) {
                maps[detail.rowNum] = CubeRow(arrayListOf())
            }
            val imageSize = ImageSizeUtil.getImageSize(if (detail.picJson.isNullOrEmpty()) detail.pic else detail.picJson)
            maps[detail.rowNum]?.addItem(CubeItem(imageSize[0].toFloat(), imageSize[1].toFloat(), index, detail))
        }
        val list = arrayListOf<MutableMap.MutableEntry<Int, CubeRow>>()
        list.addAll(maps.entries)
        Collections.sort(list, comparator)
        val cubeRows = ArrayList<CubeRow>(list.size)
        list.forEach {
            cubeRows.add(it.value)
        }
        val bean = CubeBean(cubeRows)
        bean.rows.forEach { row ->
            val rate = parentWidth / row.originalTotalWidth
            row.items.forEach {
                it.originWidth *= rate
                it.originHeight *= rate
                // Positions run from zero across the sorted rows and replace the input index
                // stored when the item was built.
                it.originalPosition = i
                i++
            }
        }
        return bean
    }
}
