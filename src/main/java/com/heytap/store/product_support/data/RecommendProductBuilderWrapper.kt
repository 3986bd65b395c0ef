package com.heytap.store.product_support.data

import okhttp3.OkHttpClient

/**
 * The HTTP client builder of the recommended-products requests: a host page that shows the
 * recommendation flow sets its own builder while it is shown and clears it when paused.
 */
class RecommendProductBuilderWrapper {
    var serviceBuilder: OkHttpClient.Builder? = null
}

val recommendProductBuilderWrapper = RecommendProductBuilderWrapper()
