/*
 * Adds a RecyclerView extension that removes all of its item decorations.
 */
package com.heytap.store.homemodule.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * 清空ItemDecorations
 */
fun RecyclerView.clearItemDecorations(){
    while (itemDecorationCount>0) {
        removeItemDecorationAt(0)//先判断再删除
    }
}
