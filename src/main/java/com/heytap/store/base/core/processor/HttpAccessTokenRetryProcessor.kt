package com.heytap.store.base.core.processor

import cb.l
import com.heytap.store.base.core.http.error.Errors
import com.heytap.store.base.core.service.IAppService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import java.util.concurrent.TimeUnit
import yb.b

class HttpAccessTokenRetryProcessor<T>(
    private var maxRetryCount: Int = 10,
    private var maxRetryInterval: Long = 1000L
) : b<T> {

    private var currentRetryCount: Int = 0
    private var lastRetryTimestamp: Long = 0

    override fun applyInterceptor(observable: l<T>): l<T> {
        return xb.a_2.a(observable).w { it.j { throwable -> filterTokenExpiredError(throwable) } }
    }

    private fun filterTokenExpiredError(throwable: Throwable): l<*> {
        // Only access-token errors, or any error while the service reports an expired token, lead
        // to a refresh. A missing service counts as not expired.
        if (throwable !is Errors.OnePlusAccessTokenException && !isTokenExpired()) {
            return l.g(throwable)
        }

        val currentTime = System.currentTimeMillis()
        // Refreshes are spaced out: 300 ms after the last one, this waits 700 ms.
        if ((currentTime - lastRetryTimestamp) < maxRetryInterval) {
            return l.D(
                1000L - (currentTime - lastRetryTimestamp),
                TimeUnit.MILLISECONDS
            )
        }

        // The first refresh is not counted, so the defaults allow 10 in total before the error is
        // passed on. The counters are never reset.
        if (!(lastRetryTimestamp == 0L || ++currentRetryCount < maxRetryCount)) {
            return l.g(throwable)
        }

        lastRetryTimestamp = System.currentTimeMillis()
        val service: IAppService? =
            HTAliasRouter.getInstance().getService(IAppService::class.java)
        return service?.getAccessTokenFromApi() ?: l.f()
    }

    private fun isTokenExpired(): Boolean {
        val service: IAppService? =
            HTAliasRouter.getInstance().getService(IAppService::class.java)
        return service?.isAccessTokenExpired() ?: false
    }
}
