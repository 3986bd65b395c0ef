package com.heytap.store.business.component.utils

import android.view.View

/** Gives [view]'s width once it is known: at once when laid out, else after its next layout. */
fun getActualWidth(view: View, callback: (Int) -> Unit) {
    if (view.isLaidOut && view.width > 0) {
        callback(view.width)
        return
    }
    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            v.removeOnLayoutChangeListener(this)
            callback(v.width)
        }
    })
}

/** The receiver form (the product lattice's header picture calls it inside apply). */
@JvmName("getActualWidthOf")
fun View.getActualWidth(callback: (Int) -> Unit) = getActualWidth(this, callback)
