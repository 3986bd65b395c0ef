package com.heytap.store.platform.share.factory.method

import android.app.Activity

/**
 * One capability of an open platform (share or sign-in), registered once in GGFactory. Each use
 * gets a fresh [Service] from a [Provider] built for it.
 */
abstract class Method<Result, ResultObservable, Service, Provider : ServiceProvider<Service>> {

    /** The service [provider] builds for one use started from [activity]. */
    protected fun asService(activity: Activity, provider: Provider): Service = provider.newService()
}

/** Builds the service of one use of a [Method]. */
interface ServiceProvider<Service> {
    fun newService(): Service
}
