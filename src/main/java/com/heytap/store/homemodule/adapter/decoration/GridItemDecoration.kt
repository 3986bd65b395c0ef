package com.heytap.store.homemodule.adapter.decoration

import com.heytap.store.business.component.itemdecration.OStoreGridItemDecoration
import com.heytap.store.platform.tools.DisplayUtil

/**
 * Equal gaps of spacingDp between the columns and rows of a grid of spanCount columns; with
 * includeEdge the outer edges get the same gap, otherwise they get none (the component's grid
 * decoration, in dp).
 */
class GridItemDecoration(
    spanCount: Int,
    spacingDp: Float,
    includeEdge: Boolean
) : OStoreGridItemDecoration(spanCount, DisplayUtil.dip2px(spacingDp), includeEdge, includeEdge)
