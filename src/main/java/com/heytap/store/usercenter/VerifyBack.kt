package com.heytap.store.usercenter

/**
 * Hears the end of a teenage verification: code "VERIFY_RESULT_CODE_SUCCESS" with the
 * verification ticket, or another code (the ticket then is empty).
 */
interface VerifyBack {
    fun callBack(code: String, ticket: String)
}
