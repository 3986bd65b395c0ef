package com.heytap.store.homemodule.helper

import androidx.fragment.app.Fragment
import java.util.WeakHashMap

/**
 * The vertical scroll reported by each of the root pager's pages (weakly held, so a page that
 * goes away drops out).
 */
internal class ChildScrollRecord {
    private val totalDyByChild = WeakHashMap<Fragment, Int>()

    fun update(child: Fragment, totalDy: Int) {
        totalDyByChild[child] = totalDy
    }
}
