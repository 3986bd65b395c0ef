/*
 * Keeps a map from JavaScript method names to JsBridgeHandler instances and sends each incoming
 * call to the matching handler, after wrapping the arguments in ApiArguments. dispatch takes the
 * arguments as a string and logs each step. dispatchJson takes a JSONObject and logs nothing. Both
 * report a missing method, or an exception thrown by parsing or by the handler, through
 * callback.fail with code 1.
 */
package com.oppo.store.webview.jfstore.webbridge

import com.heytap.store.platform.tools.LogUtils

import org.json.JSONObject

/**
 * JavaScript API 路由器
 * 用于管理和分发 JavaScript 调用到对应的原生处理器
 */
public class JsApiRouter {
    
    /**
     * Holds one handler per name; keys are non-null, so a null method never matches.
     */
    private val handlers = mutableMapOf<String, JsBridgeHandler>()
    
    /**
     * 注册处理器
     * @param methodName 方法名
     * @param handler 处理器实例
     */
    public fun registerHandler(methodName: String, handler: JsBridgeHandler) {
        // Registering a name that is already present replaces its earlier handler.
        handlers[methodName] = handler
    }
    
    /**
     * 分发 JavaScript 调用
     * @param method 方法名
     * @param arguments 参数
     * @param callback 回调，用于将结果返回给 JavaScript
     */
    public fun dispatch(
        method: String?,
        arguments: String?,
        callback: CreditJsApiCallback
    ) {
        // The raw argument string is logged before the lookup, even when no handler is found.
        LogUtils.i("CreditWebViewManager", "arguments: $arguments")
        // 查找处理器
        val handler = handlers[method]
        if (handler != null) {
            // The try covers both argument parsing and the handler call, so a malformed string and
            // a handler error both end in fail(1, ...).
            try {
                // 解析参数
                val args = arguments?.let { ApiArguments.parse(it) } ?: ApiArguments()

                LogUtils.i("CreditWebViewManager", "找到处理器，开始执行: $method")

                // 执行处理器
                handler.handleJsCall(args, callback)

                LogUtils.i("CreditWebViewManager", "处理器执行完成: $method")

            } catch (e: Exception) {
                LogUtils.e("CreditWebViewManager", "处理器执行失败: $method ${e.toString()}")
                callback.fail(1, e.message?: "Unknown error")
}
        } else {
            LogUtils.w("CreditWebViewManager", "未找到处理器: $method")
            LogUtils.i("CreditWebViewManager", "可用的处理器: ${handlers.keys}")
            // Uses the same code 1 as a thrown exception, so only the message tells the two apart,
            // for example "Method not found: null" for a null method.
            callback.fail(1, "Method not found: $method")
        }
    }
    
    
    
    /**
     * 分发 JavaScript 调用（JSONObject 格式）
     * @param method 方法名
     * @param args 参数（JSONObject）
     * @param callback 回调，用于将结果返回给 JavaScript
     */
    public fun dispatchJson(
        method: String?,
        args: JSONObject?,
        callback: CreditJsApiCallback
    ) {
        val handler = handlers[method]
        
        if (handler != null) {
            try {
                // Wraps the JSONObject directly instead of parsing a string; a null object gives
                // an empty ApiArguments.
                val apiArgs = args?.let { ApiArguments(it) } ?: ApiArguments()
                handler.handleJsCall(apiArgs, callback)
                
            } catch (e: Exception) {
                callback.fail(1, e.message?: "Unknown error")
}
        } else {
            callback.fail(1, "Method not found: $method")
        }
    }
    
}
