/*
 * Adapts a Retrofit Call into LiveData of ApiResponse. The call is enqueued the first time the
 * LiveData gets an active observer, and its reply or failure is posted back as a single
 * ApiResponse.
 */
package com.platform.usercenter.mcbasic.mvvm.calladapter

import androidx.lifecycle.LiveData
import com.platform.usercenter.mcbasic.mvvm.ApiResponse
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

/**
 * Turns a Retrofit call into LiveData that posts one ApiResponse when the call first becomes
 * active.
 */
class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<ApiResponse<R>>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
        return object : LiveData<ApiResponse<R>>() {
            private val started = AtomicBoolean(false)

            override fun onActive() {
                super.onActive()
                // compareAndSet lets only the first activation enqueue, so going inactive and
                // active again does not resend the request.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            // postValue works from any thread; a non-2xx reply also arrives here,
                            // and ApiResponse turns it into a failure.
                            postValue(ApiResponse(response))
                        }

                        override fun onFailure(call: Call<R>, throwable: Throwable) {
                            postValue(ApiResponse(throwable))
                        }
                    })
                }
            }
        }
    }
}
