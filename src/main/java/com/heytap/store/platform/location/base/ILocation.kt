package com.heytap.store.platform.location.base

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.heytap.store.platform.location.base.config.BaseLocationConfig
import com.heytap.store.platform.location.base.listener.LocationListener

/**
 * The store's location service, found through the router (or registered on HTStoreFacade). The
 * host app provides it; without one the store shows its no-location state.
 */
interface ILocation : IProvider {

    fun initLocation(context: Context, config: BaseLocationConfig?)

    fun <T> startLocation(listener: LocationListener<T>)

    fun stopLocation()
}
