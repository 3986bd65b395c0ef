/*
 * Wraps Observable-returning service calls so their errors are retried through RetryWhenException.
 * Other return types, and every type when retries are disabled, are left to later adapter
 * factories. The wrapper asks Retrofit for the next adapter after this factory, lets it build the
 * Observable, and adds retryWhen on top.
 */
package com.heytap.network.converter

import android.annotation.SuppressLint
import android.content.Context
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

class RetryCallAdapterFactory : CallAdapter.Factory() {
    companion object {
        /**
         * Set by RetrofitManager.init and read by RetryWhenException to check connectivity; null
         * skips that check.
         */
        @SuppressLint("StaticFieldLeak")
        var context: Context? = null
    }

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {

        //判断返回类型
        val rawType = getRawType(returnType)
        if (rawType == Observable::class.java && RetryConfig.isEnable()) {
            return RetryCallAdapter<Any>(
                retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Any>
            )
        }
        return null
    }

    private inner class RetryCallAdapter<T>(private val delegate: CallAdapter<T, Any>) :
        CallAdapter<T, Any> {

        override fun responseType(): Type {
            return delegate.responseType()
        }

        override fun adapt(call: Call<T>): Any {

            // defer runs the delegate's adapt on each subscription, so every retry subscribes to a
            // freshly adapted Observable.
            val requestObservable = Observable.defer {
                delegate.adapt(call) as Observable<T>
            }
            return requestObservable.retryWhen(RetryWhenException())
        }
    }
}
