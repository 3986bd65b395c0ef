package com.heytap.store.homemodule.data

/** The home page response: its code (200: ok), modules, the paging state and the server's extension. */
open class HomeResponseData(
    var data: List<HomeDataBean>? = null,
    var pagination: Pagination? = null,
    var extension: Any? = null,
    var isCacheData: Boolean = false,
    var current_screen_size: String = ""
) {
    var code: Int = 0

    /** The same response with other modules (code and paging state kept). */
    fun copy(data: List<HomeDataBean>? = this.data): HomeResponseData =
        HomeResponseData(data, pagination, extension, isCacheData, current_screen_size).also { it.code = code }
}
