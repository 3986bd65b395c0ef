package com.heytap.store.base.widget.view

/** Told how a [LoadingDialog] went away: true when the user cancelled it. */
fun interface DisMissTypeListener {
    fun onDismiss(canceled: Boolean)
}
