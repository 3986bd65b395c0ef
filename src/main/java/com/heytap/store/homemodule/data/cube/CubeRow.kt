/*
 * Collects the items of one row and scales each one to the first item's height.
 */
package com.heytap.store.homemodule.data.cube

data class CubeRow(

    var items: ArrayList<CubeItem>,
    var originalTotalWidth: Float = 0f
) {
    fun addItem(cubeItem: CubeItem) {
        if (items.size > 0) {
            //normalization height
            val originHeight: Float = items[0].originHeight
            //cal origin width
            cubeItem.originWidth = cubeItem.originWidth / cubeItem.originHeight * originHeight
            cubeItem.originHeight = originHeight
        }
        originalTotalWidth += cubeItem.originWidth
        items.add(cubeItem)
    }
}
