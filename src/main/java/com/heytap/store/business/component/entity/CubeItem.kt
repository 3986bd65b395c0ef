/*
 * Holds one picture's display width, height, display-order position and source detail.
 */
package com.heytap.store.business.component.entity

import androidx.annotation.Keep

@Keep
data class CubeItem(var originWidth: Float, var originHeight: Float, var originalPosition: Int, var content: PicCubeDetail?)
