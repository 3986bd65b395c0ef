/*
 * Groups home item details into CubeRows by rowNum, sorts the rows by ascending rowNum, then
 * scales each row to the screen width and numbers its items in that order.
 */
package com.heytap.store.homemodule.data.cube

import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.ImageSizeUtil
import java.util.Collections

/**
 * @desc 处理方巾资源数据转换成层叠数据信息
 */
object CubeDataTransform {
    val comparator by lazy {
        Comparator<Map.Entry<Int, CubeRow>> { o1, o2 ->
            o1.key - o2.key
        }
    }

    fun createCubData(detailList: List<HomeItemDetail>?): CubeBean {

        val rowMap = HashMap<Int, CubeRow>()
        // A null list gives a CubeBean with no rows, and items that share a rowNum keep their list
        // order within the row.
        detailList?.forEachIndexed { index, contentsBean ->
            if (rowMap.get(contentsBean.rowNum) == null) {
                val items: ArrayList<CubeItem> = ArrayList()
                val rowData = CubeRow(items)
                rowMap.put(contentsBean.rowNum, rowData)
            }

            //picJson为空时使用pic获取图片宽高
            val sizes = ImageSizeUtil.getImageSize(
                if (contentsBean.picJson.isEmpty()) {
                    contentsBean.pic
                } else {
                    contentsBean.picJson
                }
            )
            // originalPosition starts as the list index and is overwritten in the loop below.
            rowMap.get(contentsBean.rowNum)?.addItem(
                CubeItem(
                    sizes[0].toFloat(),
                    sizes[1].toFloat(), index, contentsBean
                )
            )

        }

        val entryArray = arrayListOf<MutableMap.MutableEntry<Int, CubeRow>>()
        entryArray.addAll(rowMap.entries)
        Collections.sort(entryArray, comparator)
        val rows = arrayListOf<CubeRow>()

        entryArray.forEach {
            rows.add(it.value)
        }
        val cubeList = CubeBean(rows)
        var position = 0

        for (row in cubeList.rows) {
            // Scales the row so that its widths add up to the screen width. For example, a screen
            // width of 1080 over item widths of 300 and 240 gives a ratio of 2, which doubles each
            // width and height.
            val ratio =
                DisplayUtil.getScreenWidth(ContextGetterUtils.getApp().baseContext) / row.originalTotalWidth
            for (item in row.items) {

                item.originWidth = item.originWidth * ratio
                item.originHeight = item.originHeight * ratio
                // This is a running count over the sorted rows. For example, rowNums [1, 0, 1]
                // give the second detail position 0 and the other two positions 1 and 2.
                item.originalPosition = position
                position++
            }
        }
        return cubeList
    }

}
