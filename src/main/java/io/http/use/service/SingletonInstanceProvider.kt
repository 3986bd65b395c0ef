/*
 * Function object that asks the companion for a new ApiServiceImpl on every call.
 */
package io.http.use.service

internal class SingletonInstanceProvider(private val companion: ApiServiceImplCompanion<*, *>) : () -> ApiServiceImpl<*> {
    override fun invoke(): ApiServiceImpl<*> {
        return companion.newInstance()
    }
}
