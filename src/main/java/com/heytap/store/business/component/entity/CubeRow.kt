/*
 * Collects one row's pictures at a shared height and keeps a running sum of their widths.
 */
package com.heytap.store.business.component.entity

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class CubeRow(
    var items: ArrayList<CubeItem>,
    var originalTotalWidth: Float = 0f
) {
    fun addItem(cubeItem: CubeItem) {
        if (items.size > 0) {
            val baseHeight = items[0].originHeight
            // Keeps aspect ratio at the first item's height, so 600x400 under a 200-high first
            // item becomes 300x200.
            cubeItem.originWidth = cubeItem.originWidth / cubeItem.originHeight * baseHeight
            cubeItem.originHeight = baseHeight
        }
        originalTotalWidth += cubeItem.originWidth
        items.add(cubeItem)
    }
}
