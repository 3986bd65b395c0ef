package com.heytap.store.base.core.processor

import cb.l
import com.heytap.store.base.core.http.error.Errors
import com.heytap.store.base.core.service.IAppService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import yb.b

class AppVersionMustUpdateProcessor<T> : b<T> {

    /**
     * A version-update error runs the app service's handler, which is skipped if no service is
     * registered. It is then re-emitted as OnePlusNotShowToastException, and other errors pass
     * through unchanged.
     */
    override fun applyInterceptor(observable: l<T>): l<T> {
        return observable.t(eb.a_2.a())
            .d { throwable ->
                if (throwable is Errors.OnePlusAppVersionException) {
                    HTAliasRouter.getInstance().getService(IAppService::class.java)
                        ?.handleOnePlusVersionException()
                }
            }
            .w { it.j { throwable ->
                l.g<Any>(if (throwable is Errors.OnePlusAppVersionException) Errors.OnePlusNotShowToastException("", "") else throwable)
            }}
    }
}
