/*
 * Holds one picture's size, its display position and its source detail.
 */
package com.heytap.store.homemodule.data.cube

import com.heytap.store.homemodule.data.HomeItemDetail

data class CubeItem(
    var originWidth: Float,
    var originHeight: Float,
    var originalPosition: Int,
    var content: HomeItemDetail?,
)
