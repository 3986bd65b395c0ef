package com.heytap.store.business.component.listener

import android.view.View

/** Told each time a component view binds one of its items (its view, type, position, id and report data). */
interface IOStoreCompentBindListener {
    fun onBindView(itemView: View, type: Int, position: Int, detailId: Long, reportData: Any? = null)
}
