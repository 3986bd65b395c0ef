/*
 * Resolves the default state-view and toast texts from the application's resources. Each property
 * looks its string up again on every read, and nothing is cached.
 */
package com.heytap.store.base.widget.state

import com.heytap.store.platform.tools.ContextGetterUtils
import com.oplus.member.R

/**
 * Default texts of the state views and toasts.
 */
object CommonConfig {
    private fun text(id: Int): String = ContextGetterUtils.app.getString(id)

    val loadingStr: String get() = text(R.string.pf_core_state_loading)
    val pageEmptyStr: String get() = text(R.string.pf_core_state_empty)
    val pageNetErrorStr: String get() = text(R.string.pf_core_state_net_error)
    val pageErrorStr: String get() = text(R.string.pf_core_state_error)
    val errorBtnStr: String get() = text(R.string.pf_core_state_retry)
    /**
     * The toast texts reuse the same strings as the network-error and error page texts.
     */
    val toastNoNetStr: String get() = text(R.string.pf_core_state_net_error)
    val toastErrorStr: String get() = text(R.string.pf_core_state_error)
}
