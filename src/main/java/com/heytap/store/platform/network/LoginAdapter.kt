/*
 * Hook that receives response data to check login state; RetrofitManager only stores the instance
 * set in init.
 */
package com.heytap.store.platform.network

interface LoginAdapter {

    fun checkLogin(data: Any?)
}
