/*
 * Contract for a recommendation view holding a child RecyclerView; tab-fold and exposure hooks
 * default to no-ops.
 */
package com.heytap.store.product_support.interfaces

import com.heytap.store.base.widget.recyclerview.ChildRecyclerView

interface IRecommendView {

    fun getCurrentChildRv(): ChildRecyclerView?

    fun setNestedScrollListener(listener: INestedScrollListener)

    fun notifyTabFold(isFold: Boolean) {}

    fun notifyScroll()

    fun notifyBackTop()

    fun exposureCurrentPage() {}
}
