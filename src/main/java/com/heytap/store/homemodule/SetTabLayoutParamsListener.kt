/*
 * On a layout pass, waits 100 ms, then detaches itself and makes the root tab bar fully opaque.
 * Nothing is shown if the fragment's binding or tab layout is null.
 */
package com.heytap.store.homemodule

import android.view.View
import android.view.ViewTreeObserver

/**
 * 延迟移除布局监听并显示 Tab 栏
 */
class SetTabLayoutParamsListener(
    private val tabView: View,
    private val fragment: HomeRootFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        tabView.postDelayed({
            tabView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            fragment.binding?.rootTabLayout?.let {
                it.alpha = 1f
            }
        }, 100)
    }
}
