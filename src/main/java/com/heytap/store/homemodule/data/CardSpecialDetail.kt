package com.heytap.store.homemodule.data

/** One page of a special card: its products. */
class CardSpecialDetail(
    var businessDetails: List<BusinessDetail>? = null
)
