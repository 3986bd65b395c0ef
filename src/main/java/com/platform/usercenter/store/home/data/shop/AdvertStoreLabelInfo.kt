/*
 * Holds a title and link for a label, with an isLogin flag that defaults to false.
 */
package com.platform.usercenter.store.home.data.shop

import androidx.annotation.Keep

@Keep
data class AdvertStoreLabelInfo(var title: String? = null,
                                var link: String? = null,
                                var isLogin: Boolean = false)
