/*
 * Two-level refresh header that keeps its own tip strings and pushes them to the wrapped header.
 * The defaults come from string resources at construction. setTwoLevelTips replaces the release
 * tips and then sends all six tips to mRefreshHeader, but only when that header is an
 * OStoreRefreshHeader.
 */
package com.heytap.store.homemodule.view

import android.content.Context
import android.util.AttributeSet
import com.heytap.store.base.widget.refresh.header.OStoreRefreshHeader
import com.oplus.member.R
import com.scwang.smartrefresh.layout.header.TwoLevelHeader

class OStoreTwoLevelRefreshHeader  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TwoLevelHeader(context, attrs) {
    private var pullDownToRefresh: String =
        context.getString(R.string.refresh_tips_pull_down_to_refresh_two_level)
    private var pullDownCancel: String = ""
    private var releaseToRefresh: String =
        context.getString(R.string.refresh_tips_release_to_refresh_two_level)
    private var releaseToTwoLevel: String =
        context.getString(R.string.refresh_tips_release_to_two_level)
    private var refreshing: String = context.getString(R.string.refresh_tips_refreshing_two_level)
    private var refreshFinish: String = ""

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // Any exception from the inherited drag handling is caught and dropped, so a drag update
        // never passes it on to the caller.
        try {
            super.onMoving(isDragging, percent, offset, height, maxDragHeight)
        } catch (e: Exception) {

        }

    }

    fun setTwoLevelTips(
        releaseToRefreshTxt: String = context.getString(R.string.refresh_tips_release_to_refresh_two_level),
        releaseToTwoLevelTxt: String = context.getString(R.string.refresh_tips_release_to_two_level)
    ) {
        // An empty argument keeps the current text, so callers can change just one tip.
        if (releaseToRefreshTxt.isNotEmpty()) {
            releaseToRefresh = releaseToRefreshTxt
        }
        if (releaseToTwoLevelTxt.isNotEmpty()) {
            releaseToTwoLevel = releaseToTwoLevelTxt
        }

        val header = mRefreshHeader
        if (header is OStoreRefreshHeader) {
            // The arguments are positional and must follow the parameter order of setTips, with
            // the two-level release tip last.
            header.setTips(
                pullDownToRefresh,
                pullDownCancel,
                releaseToRefresh,
                refreshing,
                refreshFinish,
                releaseToTwoLevel
            )
        }
    }
}
