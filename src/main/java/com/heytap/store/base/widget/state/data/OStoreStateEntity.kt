package com.heytap.store.base.widget.state.data

/**
 * One state to show: type 1 loading, 2 network error, 3 system error, 4 no data, with its bean.
 */
data class OStoreStateEntity(
    var type: Int,
    var loadData: StateLoadBean? = null,
    var emptyData: StateEmptyBean? = null,
    var errorData: StateErrorBean? = null,
    var isUserCustom: Boolean = false
)
