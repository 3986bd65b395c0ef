/*
 * Orders Rect instances by their height, smallest first.
 */
package com.heytap.store.homemodule.widget

import android.graphics.Rect

class HeightComparator<T> : Comparator<Rect> {
    override fun compare(o1: Rect, o2: Rect): Int {
        return compareValues(o1.height(), o2.height())
    }
}
