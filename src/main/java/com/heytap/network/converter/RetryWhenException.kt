/*
 * Drives retryWhen by pairing each upstream error with an attempt number. The error is rethrown
 * when attempts run out or when it is neither an IOException nor a NetworkErrorException.
 * Otherwise it becomes a timer whose delay comes from RetryConfig.
 */
package com.heytap.network.converter

import android.accounts.NetworkErrorException
import android.content.Context
import android.net.ConnectivityManager
import io.reactivex.Observable
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.Function
import java.io.IOException
import java.util.concurrent.TimeUnit

class RetryWhenException : Function<Observable<out Throwable>, Observable<*>> {
    override fun apply(throwableObservable: Observable<out Throwable>): Observable<*> {
        var retryTimes = RetryConfig.getRetryTimes()
        // With no active network the short delays are used; the list is chosen once each time
        // retryWhen subscribes.
        RetryCallAdapterFactory.context?.let{
            val connectivityManager =
                it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager?.activeNetworkInfo == null) {
                retryTimes = RetryConfig.getRetryShortTimes()
            }
        }
        val retryCount = retryTimes.size
        // range yields retryCount + 1 numbers so the error after the last retry is paired and
        // rethrown; with delays 500,1000,1500 there are retries after 500, 1000 and 1500 ms, and
        // the fourth error propagates.
        return throwableObservable.zipWith(Observable.range(1, retryCount + 1),
            { throwable, integer ->
                if (integer > retryCount || (throwable !is IOException && throwable !is NetworkErrorException)) {
                    throw Exceptions.propagate(throwable)
                }
                integer
            }).flatMap { integer ->
            Observable.timer(retryTimes.getOrNull(integer - 1) ?: 500L,
                TimeUnit.MILLISECONDS)
        }
    }
}
