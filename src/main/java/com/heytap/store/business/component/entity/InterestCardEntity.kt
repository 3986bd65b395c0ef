package com.heytap.store.business.component.entity

/** One choice of the "you may like" card (InterestCardView): its text and whether it was tapped. */
data class InterestCardEntity(
    var content: String? = null,
    var isSelected: Boolean = false
)
