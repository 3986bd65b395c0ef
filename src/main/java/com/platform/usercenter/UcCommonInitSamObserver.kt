/*
 * Wraps a lambda as a LiveData Observer. Equality and hash follow the wrapped function, so two
 * wrappers around the same function object compare equal.
 */
package com.platform.usercenter

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

private class UcCommonInitSamObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }


    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()


    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

}
