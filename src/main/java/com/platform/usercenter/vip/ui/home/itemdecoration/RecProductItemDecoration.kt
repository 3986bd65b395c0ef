/*
 * Adds a right-hand gap, read from the dp_4 dimension resource, after every item in the list it
 * decorates; the other sides stay at zero.
 */
package com.platform.usercenter.vip.ui.home.itemdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.platform.tools.ResourcesUtils
import com.oplus.member.R

/**
 * 推荐商品之间的间距
 */
class RecProductItemDecoration : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.right = ResourcesUtils.getDimensionPixelOffset(R.dimen.dp_4)
    }

}
