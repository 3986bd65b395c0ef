/*
 * Tells Retrofit how to adapt service methods declared as LiveData<ApiResponse<T>>. get checks the
 * declared return type layer by layer and hands the innermost type to a LiveDataCallAdapter.
 * create is the only way to get an instance.
 */
package com.platform.usercenter.mcbasic.mvvm.calladapter

import androidx.lifecycle.LiveData
import com.platform.usercenter.mcbasic.mvvm.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * A Retrofit adapter that converts the Call into a LiveData of ApiResponse.
 *
 */
class McLiveDataCallAdapterFactory private constructor() : CallAdapter.Factory() {
    /**
     * Returning null for a non-LiveData type lets Retrofit try the next registered factory. For
     * LiveData<ApiResponse<User>>, the body type passed on is User.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) {
            return null
        }
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = getRawType(observableType)
        require(rawObservableType == ApiResponse::class.java) { "type must be a resource" }
        require(observableType is ParameterizedType) { "resource must be parameterized" }
        val bodyType = getParameterUpperBound(0, observableType)
        return LiveDataCallAdapter<Any?>(bodyType)
    }

    companion object {
        @JvmStatic
        fun create(): McLiveDataCallAdapterFactory {
            return McLiveDataCallAdapterFactory()
        }
    }
}
