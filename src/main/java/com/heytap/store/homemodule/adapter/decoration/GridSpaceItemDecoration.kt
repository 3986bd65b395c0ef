package com.heytap.store.homemodule.adapter.decoration

/**
 * The home cards' grid spacing is the component module's: one parameter order (left, right, top, verticalSpacing,
 * bottom, horizontalSpacing), the one HomePagingRecommendInnerHolder's named values follow.
 */
typealias GridSpaceItemDecoration = com.heytap.store.business.component.adapter.decoration.GridSpaceItemDecoration
