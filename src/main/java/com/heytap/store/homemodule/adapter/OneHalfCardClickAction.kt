/*
 * A callable object that, when invoked, passes the item, the view's context and the position to
 * the adapter's clickDataReport.
 */
package com.heytap.store.homemodule.adapter

import android.view.View
import com.heytap.store.homemodule.data.HomeItemDetail

class OneHalfCardClickAction(
    private val adapter: OneHalfCardAdapter,
    private val bean: HomeItemDetail,
    private val view: View,
    private val position: Int) : () -> Unit {
    override fun invoke()  {
        // The context is read from the view on each call, not stored when the action is built.
        view.context.run {
            adapter.clickDataReport(bean, this, position)
        }
    }
}
