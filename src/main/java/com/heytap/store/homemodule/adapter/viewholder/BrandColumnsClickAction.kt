/*
 * Packages one item click as a no-argument function; invoking it passes the stored item, the
 * view's context and position to clickDataReport.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.View

import com.heytap.store.homemodule.data.HomeItemDetail

internal class BrandColumnsClickAction(
    private val adapter: BrandColumnsViewHolder.BrandColumnsContentAdapter,
    private val bean: HomeItemDetail,
    private val view: View,
    private val position: Int,
) : () -> Unit {

    override fun invoke() {
        adapter.clickDataReport(bean, view.context, position)
    }
}
