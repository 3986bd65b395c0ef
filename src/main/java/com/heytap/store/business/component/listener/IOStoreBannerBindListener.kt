package com.heytap.store.business.component.listener

import android.view.View
import com.heytap.store.business.component.adapter.viewholder.OStoreBannerInnerViewHolder

/** Told when a banner makes and binds its pages, and when the shown page changes. */
interface IOStoreBannerBindListener {

    fun onCreateViewHolder(itemView: View) {}

    fun onBindViewHolder(holder: OStoreBannerInnerViewHolder, position: Int, realPosition: Int)

    fun onPageChange(page: Int) {}
}
