package com.heytap.store.usercenter

/**
 * Marks a page that doesn't ask the host to log in again when the store API answers 403.
 */
interface DontCheckHttp403
