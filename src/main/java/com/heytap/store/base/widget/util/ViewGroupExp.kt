/*
 * Applies a list's side inset to a view, either as start/end margins or as left/right padding. The
 * inset is zero or the recycler margin dimension, chosen by the screen-size checks in
 * OStoreScreenAdapterUtil.
 */
package com.heytap.store.base.widget.util

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams

fun View.setMarginInList(isPadLandSize: Boolean = true) {
    // Zero only on medium or expanded screens when isPadLandSize is false. Small screens always
    // get the recycler margin.
    val padLandSpace = if (!OStoreScreenAdapterUtil.isSmallScreen(context) && !isPadLandSize) {
        0
    } else {
        OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(context)
    }
    layoutParams?.let {
        if (it is MarginLayoutParams) {
            it.marginStart = padLandSpace
            it.marginEnd = padLandSpace
            // Assigning the params back goes through setLayoutParams, so the new margins trigger a
            // layout.
            layoutParams = it
        } else {
            // Non-margin params are copied so width and height survive while margins are added.
            val itMarginLayoutParams = MarginLayoutParams(layoutParams)
            itMarginLayoutParams.marginStart = padLandSpace
            itMarginLayoutParams.marginEnd = padLandSpace
            layoutParams = itMarginLayoutParams
        }
    } ?: let {
        // A view with no params yet gets WRAP_CONTENT in both directions.
        val itMarginLayoutParams = MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        itMarginLayoutParams.marginStart = padLandSpace
        itMarginLayoutParams.marginEnd = padLandSpace
        layoutParams = itMarginLayoutParams
    }
}

fun View.setPaddingInList(isPadLandSize: Boolean = true) {
    val padLandSpace = if (!OStoreScreenAdapterUtil.isSmallScreen(context) && !isPadLandSize) {
        0
    } else {
        OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(context)
    }
    // Top and bottom padding are kept. Left and right are set directly, not as relative start/end
    // padding.
    this.setPadding(padLandSpace, paddingTop, padLandSpace, paddingBottom)
}
