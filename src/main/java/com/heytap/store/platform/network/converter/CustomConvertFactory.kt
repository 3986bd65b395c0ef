/*
 * Holds an optional Converter.Factory; if set before a Retrofit is built, RetrofitManager uses it
 * instead of JsonOrPbConvertFactory.
 */
package com.heytap.store.platform.network.converter

import retrofit2.Converter

object CustomConvertFactory {
    private var factory: Converter.Factory? = null

    fun getConvertFactory(): Converter.Factory? {
        return factory
    }

    fun initConvertFactory(factory: Converter.Factory) {
        CustomConvertFactory.factory = factory
    }
}
