package com.heytap.store.sdk.jfstore.response

import androidx.annotation.Keep

/**
 * One entry of the credit links config (/configs/web/advert/{code}): the page's title key
 * (creditsign_page, credit_store ...) and its link.
 */
@Keep
class ConfigDetailBean {
    var title: String = ""
    var link: String = ""
}
