/*
 * Creates a Retrofit service and, in the same call, records which request URLs it can send into
 * the tracker's network config. For each service method with a Retrofit HTTP annotation, it builds
 * the URL from the base URL's encoded path and the annotation's path. A method marked
 * IgnoreApiTrace is added to the black list. Every other method is mapped to a TraceModule of biz,
 * feature and the service's simple name, and gets a response controller: the method's
 * TraceController if it has one, otherwise the one on the interface.
 */
package com.platform.usercenter.tracker.inject

import android.util.Log

import com.platform.usercenter.network.trace.ITraceController
import com.platform.usercenter.tracker.AutoEventTracker
import com.platform.usercenter.tracker.annotation.IgnoreApiTrace
import com.platform.usercenter.tracker.annotation.TraceController
import com.platform.usercenter.tracker.network.NetworkTraceConfig
import com.platform.usercenter.tracker.network.TraceModule

import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.HTTP
import retrofit2.http.OPTIONS
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

object RetrofitInjector {
    private const val TAG = "RetrofitInjector"

    private fun addResponseClass(
        networkConfig: NetworkTraceConfig, url: String,
        defaultResponseController: Class<out ITraceController>?,
        methodResponseController: Class<out ITraceController>?
    ) {
        // A controller on the method outranks the one on the interface; if neither exists, no
        // response class is stored for this URL.
        if (methodResponseController != null) {
            Log.d(TAG, "add response class ${methodResponseController.simpleName} to url: $url")
            networkConfig.putResponseClass(url, methodResponseController)
        } else if (defaultResponseController != null) {
            Log.d(TAG, "add response class ${defaultResponseController.simpleName} to url: $url")
            networkConfig.putResponseClass(url, defaultResponseController)
        }
    }

    private fun findApi(annotations: Array<Annotation>?): String? {
        annotations?.forEach {
            val api = parseRetrofitAnnotation(it)
            // Null and empty paths are both passed over, so @GET("") or an @HTTP with no path
            // counts as having no API path.
            if (api.isNullOrEmpty().not()) {
                return api
            }
        }
        return null
    }

    private fun findIgnoreTrace(annotations: Array<Annotation>?): Boolean {
        return annotations?.any { it is IgnoreApiTrace } ?: false
    }

    private fun findTraceController(annotations: Array<Annotation>?): Class<out ITraceController>? {
        // Reads the response KClass of the first TraceController annotation and returns its Java
        // class, or null when no such annotation is present.
        return (annotations?.find { it is TraceController } as? TraceController)?.response?.java
    }

    /**
     * @use 注入createRetrofit操作，匹配所有url并添加相应数据至config map
     */
    @JvmStatic
    fun <T> injectCreateRetrofit(retrofit: Retrofit, service: Class<T>, biz: String, feature: String): T {
        // The service is created outside the try, so a failure while registering URLs is only
        // logged and the caller still gets a working service.
        val serviceInstance = retrofit.create(service)
        try {
            val defaultResponseController = findTraceController(service.annotations)
            val serviceName = service.simpleName
            val targetModule = TraceModule(biz, feature, serviceName)
            val baseUrl = retrofit.baseUrl().encodedPath
            service.methods.forEach { method ->
                val apiAnnotations = method.annotations
                // Methods with no path-bearing HTTP annotation are skipped and add nothing to the
                // config.
                val api = findApi(apiAnnotations) ?: return@forEach
                val networkConfig = AutoEventTracker.getInstance().getNetworkConfig()
                // Retrofit requires the base URL to end in a slash, and the API path has its
                // leading slash removed; a base path "/api/" and @GET("/user/info?id=1") give
                // "/api/user/info".
                val url = baseUrl + api
                if (findIgnoreTrace(apiAnnotations)) {
                    Log.d(TAG, "find ignoreApiTrace url: $url")
                    networkConfig.addBlackList(url)
                } else {
                    Log.d(TAG, "add module $targetModule to url: $url")
                    networkConfig.putNetworkModule(url, targetModule)
                    val methodResponseController = findTraceController(apiAnnotations)
                    addResponseClass(networkConfig, url, defaultResponseController, methodResponseController)
                }
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectCreateRetrofit error! $e")
        }
        return serviceInstance
    }

    private fun parseRetrofitAnnotation(annotation: Annotation): String? {
        val path = when (annotation) {
            is DELETE -> annotation.value
            is GET -> annotation.value
            is POST -> annotation.value
            is HEAD -> annotation.value
            is PATCH -> annotation.value
            is PUT -> annotation.value
            is OPTIONS -> annotation.value
            is HTTP -> annotation.path
            else -> null
        }
        return path?.let {
            // drop one leading slash and cut off any query or fragment
            val start = if (it.startsWith('/')) 1 else 0
            // Searching from start means a leading slash is never counted; for "/a/b#top" start is
            // 1, the delimiter is at 4, and the result is "a/b".
            val delimiter = it.indexOfAny(charArrayOf('?', '#'), start)
            val end = if (delimiter < 0) it.length else delimiter
            // A bare "/" gives start 1 and end 1, so the result is empty and findApi treats the
            // method as having no path.
            it.substring(start, end)
        }
    }
}
