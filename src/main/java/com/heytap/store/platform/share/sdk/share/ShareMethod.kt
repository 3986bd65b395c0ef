/*
 * Runs a share: a subclass turns the caller's parameter into a provider, asService wraps it as a
 * service, and that service's share() result is returned.
 */
package com.heytap.store.platform.share.sdk.share

import android.app.Activity
import com.heytap.store.platform.share.factory.method.Method
import com.heytap.store.platform.share.sdk.entity.OpenResult

abstract class ShareMethod<Param : Any, Result : OpenResult<*>, ResultObservable, Service : ShareService<Result, ResultObservable>, Provider : ShareProvider<Service>> :
    Method<Result, ResultObservable, Service, Provider>() {

    fun share(activity: Activity, shareParam: Param): ResultObservable {
        return asService(activity, newShareProvider(activity, shareParam)).share()
    }

    /**
     * Each share call builds a fresh provider from its own parameter.
     */
    protected abstract fun newShareProvider(activity: Activity, shareParam: Param): Provider
}
