package com.platform.usercenter.tracker.inject

import android.util.Log

const val TAG = "Injector";

/**
 * Unlike the standard library's runCatching, this returns nothing. A failure is only logged,
 * prefixed with name.
 */
fun runCatching(name: String, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        Log.e(TAG, "$name error! $e")
    }
}

fun invokeMethodByReflection(
    caller: Any,
    methodId: String,
    paramTypes: Array<Class<*>>,
    paramsData: Array<Any?>,
): Any? {
    // Look the method up along the class hierarchy, starting from the runtime class
    var clz: Class<*>? = caller::class.java
    while (clz != null) {
        try {
            // getDeclaredMethod sees only that class's own methods, so each superclass is tried in
            // turn. Only a missing method moves on to the superclass; any other failure is logged
            // and ends the search.
            val method = clz.getDeclaredMethod(methodId, *paramTypes)
            method.isAccessible = true
            return method.invoke(caller, *paramsData)
        } catch (e: NoSuchMethodException) {
        } catch (t: Throwable) {
            Log.e(TAG, "invokeMethodByReflection error for ${caller::class.java.simpleName}#${methodId}: $t")
            return null
        }
        clz = clz.superclass
    }
    Log.e(
        TAG,
        "invokeMethodByReflection error: NoSuchMethodException for ${caller::class.java.simpleName}#${methodId}${paramTypes.contentToString()}"
    )
    // Null both when no method matches and when the method returned null or is void.
    return null
}
