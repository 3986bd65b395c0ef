package com.heytap.store.base.widget.view

/** Told when the message icon of a [MessageCountView] is tapped, with the unread count it shows. */
interface MessageViewCallback {
    fun onClick(data: Long)
}
