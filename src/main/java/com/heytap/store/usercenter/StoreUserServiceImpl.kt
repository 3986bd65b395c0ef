package com.heytap.store.usercenter

import android.content.Context

/**
 * IStoreUserService over the host's account, as registered through OStoreUserCenterProxy.
 * Registered in the store's route tables under /usercenter/service.
 */
class StoreUserServiceImpl : IStoreUserService {

    override fun init(context: Context?) {
    }

    override fun getToken(): String = OStoreUserCenterProxy.instance.userToken
}
