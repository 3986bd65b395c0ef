package com.heytap.store.homemodule.data

/** The home page response: its modules, the paging state and the server's extension. */
open class HomeResponseData(
    var data: List<HomeDataBean>? = null,
    var pagination: Pagination? = null,
    var extension: Any? = null,
    var isCacheData: Boolean = false,
    var current_screen_size: String = ""
)
