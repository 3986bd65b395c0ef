package com.heytap.store.platform.share

/** A share panel button was tapped ([platform] is the button's tag); true closes the panel. */
fun interface OnShareBtnClickListener {
    fun onShareClick(platform: Int): Boolean
}
