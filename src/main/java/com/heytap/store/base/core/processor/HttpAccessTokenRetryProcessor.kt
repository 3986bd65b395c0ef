/*
 * Retries the upstream request after refreshing the access token, for an access-token exception or
 * when the app service reports the token expired. Each error goes to filterTokenExpiredError,
 * which rethrows, waits out a minimum gap, or fetches a new token; any emission makes retryWhen
 * resubscribe. Count and timestamp are instance state, so streams sharing one instance share the
 * budget.
 */
package com.heytap.store.base.core.processor

import interceptor.Interceptor
import io.reactivex.Observable
import com.heytap.store.base.core.http.error.Errors
import com.heytap.store.base.core.service.IAppService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import java.util.concurrent.TimeUnit

class HttpAccessTokenRetryProcessor<T>(
    private var maxRetryCount: Int = 10,
    private var maxRetryInterval: Long = 1000L
) : Interceptor<T> {

    private var currentRetryCount: Int = 0
    private var lastRetryTimestamp: Long = 0

    override fun applyInterceptor(observable: Observable<T>): Observable<T> {
        return observable.retryWhen { it.flatMap { throwable -> filterTokenExpiredError(throwable) } }
    }

    private fun filterTokenExpiredError(throwable: Throwable): Observable<*> {
        if (throwable !is Errors.OnePlusAccessTokenException && !isTokenExpired()) {
            return Observable.error<Any>(throwable)
        }

        val currentTime = System.currentTimeMillis()
        // Example with a 1000 ms interval and the last refresh 400 ms ago: a 600 ms timer fires,
        // and the request is resubscribed without a refresh or a count.
        if ((currentTime - lastRetryTimestamp) < maxRetryInterval) {
            return Observable.timer(
                maxRetryInterval - (currentTime - lastRetryTimestamp),
                TimeUnit.MILLISECONDS
            )
        }

        // The first refresh, with the timestamp still 0, is not counted; later ones increment
        // first, so with 10 allowed they stop once the count reaches 10. The counter is never
        // reset.
        if (!(lastRetryTimestamp == 0L || ++currentRetryCount < maxRetryCount)) {
            return Observable.error<Any>(throwable)
        }

        lastRetryTimestamp = System.currentTimeMillis()
        val service: IAppService? =
            HTAliasRouter.getInstance().getService(IAppService::class.java)
        // A missing service ends the stream with the original error.
        return service?.getAccessTokenFromApi() ?: Observable.error<Any>(throwable)
    }

    private fun isTokenExpired(): Boolean {
        val service: IAppService? =
            HTAliasRouter.getInstance().getService(IAppService::class.java)
        return service?.isAccessTokenExpired() ?: false
    }
}
