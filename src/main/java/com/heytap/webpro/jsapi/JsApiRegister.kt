package com.heytap.webpro.jsapi

import android.webkit.WebView
import com.heytap.webpro.jsbridge.interceptor.JsApiInterceptor
import com.heytap.webpro.score.SecurityExecutor
import com.heytap.webpro.score.WebProScoreManager

/**
 * The JS API table: "product.method" to the executor class (the GeneratedRegister classes fill it).
 * An executor object is made on its first call and kept. Interceptors added for a name answer the
 * call before its executor; a name whose executor is marked @SecurityExecutor is answered, by an
 * interceptor or the executor, only for a page whose domain reaches the score it names.
 */
object JsApiRegister {

    private val executorClasses: MutableMap<String, Class<out IJsApiExecutor>> = HashMap()
    private val executors: MutableMap<String, IJsApiExecutor> = HashMap()
    private val interceptors: MutableList<JsApiInterceptor> = ArrayList()

    @Synchronized
    fun registerJsApiExecutor(name: String, executorClass: Class<out IJsApiExecutor>) {
        executorClasses[name] = executorClass
        executors.remove(name)
    }

    @Synchronized
    fun addJsApiInterceptor(interceptor: JsApiInterceptor) {
        interceptors.add(interceptor)
    }

    @Synchronized
    fun getJsApiExecutor(name: String): IJsApiExecutor? {
        executors[name]?.let { return it }
        val executorClass = executorClasses[name] ?: return null
        val executor = executorClass.getDeclaredConstructor().newInstance()
        executors[name] = executor
        return executor
    }

    /**
     * Runs the page's call [name] ("product.method"). A name nothing registered answers the page
     * with a failure and returns false.
     */
    fun executeJsApi(fragment: IJsApiFragment, name: String, apiObject: JsApiObject, callback: IJsApiCallback): Boolean {
        val executor = getJsApiExecutor(name)
        val security = executor?.javaClass?.getAnnotation(SecurityExecutor::class.java)
        if (security != null && security.score > 0) {
            val url = fragment.getWebView(WebView::class.java)?.url
            if (WebProScoreManager.getInstance().getPermissionScore(url, security.permissionType) < security.score) {
                JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_FAILED, "permission denied: $name")
                return true
            }
        }
        val matching = synchronized(this) { interceptors.filter { it.name == name } }
        for (interceptor in matching) {
            try {
                if (interceptor.intercept(fragment, apiObject, callback)) {
                    return true
                }
            } catch (e: Throwable) {
                JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_FAILED, e.message)
                return true
            }
        }
        if (executor == null) {
            JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_FAILED, "no such method: $name")
            return false
        }
        executor.execute(fragment, apiObject, callback)
        return true
    }
}
