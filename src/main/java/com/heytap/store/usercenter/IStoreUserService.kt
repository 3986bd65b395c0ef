package com.heytap.store.usercenter

import com.heytap.store.platform.htrouter.facade.template.IProvider

/**
 * The store's account service, found through the router (HTAliasRouter.getService).
 */
interface IStoreUserService : IProvider {

    /** The signed-in user's token, "" when no one is signed in. */
    fun getToken(): String?
}
