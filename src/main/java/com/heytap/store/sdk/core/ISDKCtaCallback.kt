package com.heytap.store.sdk.core

/**
 * The host's listener for the user agreeing to the store's privacy terms (CTA).
 */
interface ISDKCtaCallback {

    /** True when the host took the agreement over. */
    fun onCtaAgreed(): Boolean
}
