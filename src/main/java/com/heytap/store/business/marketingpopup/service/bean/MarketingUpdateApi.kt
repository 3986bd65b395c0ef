/*
 * Value holder for the marketing string list, compared by content.
 */
package com.heytap.store.business.marketingpopup.service.bean

data class MarketingUpdateApi(val marketing: List<String>)
