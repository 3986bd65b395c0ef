package com.heytap.store.base.widget.state

import android.view.View

/**
 * Moves a state view's content so its centre sits at the vertical centre of the screen, whatever
 * the view's own offset on screen.
 */
fun View.checkStateViewScreenAdapt() {
    post {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val screenHeight = resources.displayMetrics.heightPixels
        val ownCenter = location[1] - translationY + height / 2f
        translationY = screenHeight / 2f - ownCenter
    }
}
