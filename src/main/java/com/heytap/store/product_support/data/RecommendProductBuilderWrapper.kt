package com.heytap.store.product_support.data

import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.product_support.api.ProductRecommendApi
import okhttp3.OkHttpClient

/**
 * The HTTP client builder of the recommended-products requests: a host page that shows the
 * recommendation flow sets its own builder while it is shown and clears it when paused.
 */
class RecommendProductBuilderWrapper {
    var serviceBuilder: OkHttpClient.Builder? = null

    /** The feed's service: over the host page's client while it set one, else the default one. */
    val productRecommendApi: ProductRecommendApi
        get() = serviceBuilder?.let {
            HTStoreFacade.getInstance().networkProxy.getApiService(UrlConfig.ENV.serverApiHost, it, ProductRecommendApi::class.java)
        } ?: RetrofitManager.getApiService(ProductRecommendApi::class.java)
}

val recommendProductBuilderWrapper = RecommendProductBuilderWrapper()
